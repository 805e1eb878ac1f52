/*
 * Holds a list of visitor order records. Each VisitorOrder carries an id plus strings such as
 * visitorName, visitorMobile, isDrive, carNo, orderCompany, seekName, dormNo, orderStatus,
 * orderTime and lastOrderTime. Beyond those thirteen fields, each record has two primitive fields
 * and three more strings, declared after the accessors. Both classes use default Java
 * serialization, and toString prints every field of a record.
 */
package lqm.myproject.bean.accretion;

import java.io.Serializable;
import java.util.List;

public class VisitorOrderBean implements Serializable {

    /**
     * Null until setRespDatas is called. The getter returns the stored list itself, so changes
     * made through it show up in this bean.
     */
    private List<VisitorOrder> respDatas;

    public List<VisitorOrder> getRespDatas() {
        return respDatas;
    }

    public void setRespDatas(List<VisitorOrder> respDatas) {
        this.respDatas = respDatas;
    }



    /**
     * Non-static inner class: a VisitorOrder needs an enclosing VisitorOrderBean to be created
     * (outer.new VisitorOrder()). Serializing one also serializes that enclosing bean, which works
     * because it is Serializable as well.
     */
    public class VisitorOrder implements Serializable {
        private String id;
        private String visitorName;
        private String visitorMobile;
        private String papersType;
        /**
         * isDrive and orderStatus are strings, not a boolean or enum, so their meaning depends on
         * the text values callers agree on. Nothing here checks them.
         */
        private String isDrive;
        private String carNo;
        private String orderCompany;
        private String seekName;
        private String relationship;
        private String dormNo;
        private String orderStatus;
        private String orderTime;
        private String lastOrderTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVisitorName() {
            return visitorName;
        }

        public void setVisitorName(String visitorName) {
            this.visitorName = visitorName;
        }

        public String getVisitorMobile() {
            return visitorMobile;
        }

        public void setVisitorMobile(String visitorMobile) {
            this.visitorMobile = visitorMobile;
        }

        public String getPapersType() {
            return papersType;
        }

        public void setPapersType(String papersType) {
            this.papersType = papersType;
        }

        public String getIsDrive() {
            return isDrive;
        }

        public void setIsDrive(String isDrive) {
            this.isDrive = isDrive;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getOrderCompany() {
            return orderCompany;
        }

        public void setOrderCompany(String orderCompany) {
            this.orderCompany = orderCompany;
        }

        public String getSeekName() {
            return seekName;
        }

        public void setSeekName(String seekName) {
            this.seekName = seekName;
        }

        public String getRelationship() {
            return relationship;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }

        public String getDormNo() {
            return dormNo;
        }

        public void setDormNo(String dormNo) {
            this.dormNo = dormNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getLastOrderTime() {
            return lastOrderTime;
        }

        public void setLastOrderTime(String lastOrderTime) {
            this.lastOrderTime = lastOrderTime;
        }

        /**
         * Unlike the strings, these are primitive fields: a new record starts with isExpansion
         * false and position 0 rather than null. Both are serialized with the record like every
         * other field.
         */
        private boolean isExpansion;
        private int position;
        private String plan;
        private String companyName;

        /**
         * The accessor pair isExpansion/setExpansion follows the JavaBeans pattern for a boolean
         * property named expansion, not isExpansion.
         */
        public boolean isExpansion() {
            return isExpansion;
        }

        public void setExpansion(boolean expansion) {
            isExpansion = expansion;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getPlan() {
            return plan;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        /**
         * Declared apart from the other fields, but serialized and printed by toString the same
         * way.
         */
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Prints all eighteen fields. The two primitives appear unquoted (isExpansion=false,
         * position=0 for a fresh record), while strings are quoted and a null string shows as
         * 'null'.
         */
        @Override
        public String toString() {
            return "VisitorOrder{" +
                    "id='" + id + '\'' +
                    ", visitorName='" + visitorName + '\'' +
                    ", visitorMobile='" + visitorMobile + '\'' +
                    ", papersType='" + papersType + '\'' +
                    ", isDrive='" + isDrive + '\'' +
                    ", carNo='" + carNo + '\'' +
                    ", orderCompany='" + orderCompany + '\'' +
                    ", seekName='" + seekName + '\'' +
                    ", relationship='" + relationship + '\'' +
                    ", dormNo='" + dormNo + '\'' +
                    ", orderStatus='" + orderStatus + '\'' +
                    ", orderTime='" + orderTime + '\'' +
                    ", lastOrderTime='" + lastOrderTime + '\'' +
                    ", isExpansion=" + isExpansion +
                    ", position=" + position +
                    ", plan='" + plan + '\'' +
                    ", companyName='" + companyName + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }

}
