/*
 * Holds the people registered to a room as a list of Resident entries. Each Resident keeps its
 * relation to the room as an int code and its status and validity window as strings, with getters,
 * setters and a toString that prints every field. Nothing here converts, validates or orders these
 * values.
 */
package lqm.myproject.bean;

import java.util.List;

/**
 * Residents of one room, as returned by testimony/getApOwners.
 */
public class ResidentBean {

    /**
     * Null until setApOwners is called; the getter returns this very list.
     */
    private List<Resident> apOwners;

    public List<Resident> getApOwners() {
        return apOwners;
    }

    public void setApOwners(List<Resident> apOwners) {
        this.apOwners = apOwners;
    }

    @Override
    public String toString() {
        return "ResidentBean{" +
                "apOwners=" + apOwners +
                '}';
    }

    public static class Resident {

        private String id;
        /**
         * An int, so a missing value reads as 0, which matches none of the codes 1 to 4.
         */
        private int ownerApartmentType;   // 1-业主 2-亲属 3-租户 4-朋友
        private String mobile;
        /**
         * Holds the address of the image, not the image itself.
         */
        private String faceUrl;   // 头像
        private String remark;   // 备注
        /**
         * Unlike the apartment type this is a String, so the codes are the texts "1", "3" and "4",
         * and the enabled state has two codes.
         */
        private String checkStatus;   // 审核状态 1/3-启用 4-禁用
        /**
         * Start and end of the validity window are plain strings with no format imposed here, so
         * any ordering or range check must parse them first.
         */
        private String effectiveStartTime;   // 有效期开始
        private String effectiveEndTime;   // 有效期结束
        private String handleTime;   // 处理时间

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getOwnerApartmentType() {
            return ownerApartmentType;
        }

        public void setOwnerApartmentType(int ownerApartmentType) {
            this.ownerApartmentType = ownerApartmentType;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getEffectiveStartTime() {
            return effectiveStartTime;
        }

        public void setEffectiveStartTime(String effectiveStartTime) {
            this.effectiveStartTime = effectiveStartTime;
        }

        public String getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public void setEffectiveEndTime(String effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        @Override
        public String toString() {
            return "Resident{" +
                    "id='" + id + '\'' +
                    ", ownerApartmentType=" + ownerApartmentType +
                    ", mobile='" + mobile + '\'' +
                    ", faceUrl='" + faceUrl + '\'' +
                    ", remark='" + remark + '\'' +
                    ", checkStatus='" + checkStatus + '\'' +
                    ", effectiveStartTime='" + effectiveStartTime + '\'' +
                    ", effectiveEndTime='" + effectiveEndTime + '\'' +
                    ", handleTime='" + handleTime + '\'' +
                    '}';
        }
    }
}
