/*
 * Serializable list of apartments. Each House carries names and ids for the apartment, element,
 * building and property, owner details, a check status and an owner type, plus an owner count and
 * a selection flag. House is a non-static inner class, so every House keeps a reference to the
 * HouseBean it belongs to, and serializing one House also writes that bean.
 */
package lqm.myproject.bean;

import java.io.Serializable;
import java.util.List;


public class HouseBean implements Serializable {
    /**
     * Stays null until it is set; getApartments returns the live list, not a copy.
     */
    private List<House> apartments;

    public List<House> getApartments() {
        return apartments;
    }

    /**
     * Prints the list using each House's own toString.
     */
    @Override
    public String toString() {
        return "HouseBean{" +
                "apartments=" + apartments +
                '}';
    }

    public void setApartments(List<House> apartments) {
        this.apartments = apartments;
    }

    public class House implements Serializable {

        private String id;
        private String apartmentNo;
        private String apartmentName;
        private String elementId;
        private String apartmentOwnerName;
        /**
         * idCard and mobile are printed by toString like the other string fields.
         */
        private String idCard;
        private String mobile;
        private String elementName;
        private String buildingName;
        private String propertyId;
        private String propertyName;
        private String cityRegion;
        /**
         * checkStatus and apOwnerType are raw strings; this class defines no fixed set of values
         * for them.
         */
        private String checkStatus;

        private String apOwnerType;

        /**
         * A primitive int, so it reads 0 whenever it was never set.
         */
        private int apOwnerCount;
        /**
         * A primitive boolean that starts false; toString leaves it out.
         */
        private boolean ckSelected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApartmentNo() {
            return apartmentNo;
        }

        public void setApartmentNo(String apartmentNo) {
            this.apartmentNo = apartmentNo;
        }

        public String getApartmentName() {
            return apartmentName;
        }

        public void setApartmentName(String apartmentName) {
            this.apartmentName = apartmentName;
        }

        public String getElementId() {
            return elementId;
        }

        public void setElementId(String elementId) {
            this.elementId = elementId;
        }

        public String getApartmentOwnerName() {
            return apartmentOwnerName;
        }

        public void setApartmentOwnerName(String apartmentOwnerName) {
            this.apartmentOwnerName = apartmentOwnerName;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getElementName() {
            return elementName;
        }

        public void setElementName(String elementName) {
            this.elementName = elementName;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public String getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(String propertyId) {
            this.propertyId = propertyId;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public String getCityRegion() {
            return cityRegion;
        }

        public void setCityRegion(String cityRegion) {
            this.cityRegion = cityRegion;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getApOwnerType() {
            return apOwnerType;
        }

        public void setApOwnerType(String apOwnerType) {
            this.apOwnerType = apOwnerType;
        }

        public int getApOwnerCount() {
            return apOwnerCount;
        }

        public void setApOwnerCount(int apOwnerCount) {
            this.apOwnerCount = apOwnerCount;
        }

        public boolean isCkSelected() {
            return ckSelected;
        }

        /**
         * Only this House changes: House keeps Object's identity-based equals and hashCode, so the
         * flag never affects equality.
         */
        public void setCkSelected(boolean ckSelected) {
            this.ckSelected = ckSelected;
        }

        /**
         * Prints apOwnerCount in quotes like the string fields, for example apOwnerCount='2', and
         * leaves out ckSelected.
         */
        @Override
        public String toString() {
            return "House{" +
                    "id='" + id + '\'' +
                    ", apartmentNo='" + apartmentNo + '\'' +
                    ", apartmentName='" + apartmentName + '\'' +
                    ", elementId='" + elementId + '\'' +
                    ", apartmentOwnerName='" + apartmentOwnerName + '\'' +
                    ", idCard='" + idCard + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", elementName='" + elementName + '\'' +
                    ", buildingName='" + buildingName + '\'' +
                    ", propertyId='" + propertyId + '\'' +
                    ", propertyName='" + propertyName + '\'' +
                    ", cityRegion='" + cityRegion + '\'' +
                    ", checkStatus='" + checkStatus + '\'' +
                    ", apOwnerType='" + apOwnerType + '\'' +
                    ", apOwnerCount='" + apOwnerCount + '\'' +
                    '}';
        }
    }
}
