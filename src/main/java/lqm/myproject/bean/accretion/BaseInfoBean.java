/*
 * Wraps a single Owner profile record, reached through getOwner and setOwner. Owner has three
 * kinds of field: two ints, id and type, that read as 0 when never set; Strings for names,
 * contact, card, token and time text; and many Object fields that hold whatever object was stored.
 * Callers must check the Object fields with instanceof or convert them through String.valueOf
 * before use. No accessor validates or converts anything, and toString on both classes gives a
 * one-line dump for logging.
 */
package lqm.myproject.bean.accretion;

/**
 * @描述 用户个人信息
 */
public class BaseInfoBean {

    /**
     * Null until setOwner is called, so getOwner may return null and callers must check before
     * reading profile fields.
     */
    private Owner owner;

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return "BaseInfoBean{" +
                "owner=" + owner +
                '}';
    }

    /**
     * Static nested, so it can be built without a BaseInfoBean. Every field is stored exactly as
     * set, with no checks.
     */
    public static class Owner {

        /**
         * Being an int, an unset id reads as 0 and cannot be told apart from a real id of 0.
         */
        private int id;
        private String mobile;
        private String ownerName;
        private String nickName;
        private String avatarUrl;
        private String faceUrl;
        /**
         * Declared as Object, unlike createTime and updateTime below, so it may hold a String, a
         * number or any other object. Read it with instanceof or String.valueOf rather than a
         * direct cast.
         */
        private Object faceUpdateTime;
        private String gender;
        private String createTime;
        private String updateTime;
        private String neteaseToken;
        /**
         * An int here, while UserLoginInfo.UserInfo keeps type as a String. Copying between the
         * two needs Integer.parseInt one way and String.valueOf the other, and parseInt throws on
         * non-numeric text.
         */
        private int type;
        private Object cellphoneType;
        private String cellphoneId;
        private String cardNo;
        /**
         * Held as an Object, so comparing it with a code string needs equals on its String form;
         * == compares references and can fail even when the text matches.
         */
        private Object status;
        private Object ip;
        private Object ipLocation;
        /**
         * This field and the Object fields below are not typed to the data they name. Each read
         * must check the actual class before casting, or a ClassCastException is thrown at the
         * cast.
         */
        private Object ownerApartmentType;
        private Object tagName;
        private Object propertyId;
        private Object wuyenames;
        private Object icCard;
        private Object icCardValidDate;
        private Object faceNo;
        private Object checkStatus;
        private Object remark;
        private Object handleTime;
        private Object apartmentId;
        /**
         * The effective start and end are independent Objects, and nothing here checks that the
         * end comes after the start.
         */
        private Object effectiveStartTime;
        private Object effectiveEndTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        /**
         * Returns the stored Object unchanged. String.valueOf on it yields the text null when the
         * field is unset, instead of throwing.
         */
        public Object getFaceUpdateTime() {
            return faceUpdateTime;
        }

        public void setFaceUpdateTime(Object faceUpdateTime) {
            this.faceUpdateTime = faceUpdateTime;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getNeteaseToken() {
            return neteaseToken;
        }

        public void setNeteaseToken(String neteaseToken) {
            this.neteaseToken = neteaseToken;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getCellphoneType() {
            return cellphoneType;
        }

        public void setCellphoneType(Object cellphoneType) {
            this.cellphoneType = cellphoneType;
        }

        public String getCellphoneId() {
            return cellphoneId;
        }

        public void setCellphoneId(String cellphoneId) {
            this.cellphoneId = cellphoneId;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getIp() {
            return ip;
        }

        public void setIp(Object ip) {
            this.ip = ip;
        }

        public Object getIpLocation() {
            return ipLocation;
        }

        public void setIpLocation(Object ipLocation) {
            this.ipLocation = ipLocation;
        }

        public Object getOwnerApartmentType() {
            return ownerApartmentType;
        }

        public void setOwnerApartmentType(Object ownerApartmentType) {
            this.ownerApartmentType = ownerApartmentType;
        }

        public Object getTagName() {
            return tagName;
        }

        public void setTagName(Object tagName) {
            this.tagName = tagName;
        }

        public Object getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(Object propertyId) {
            this.propertyId = propertyId;
        }

        public Object getWuyenames() {
            return wuyenames;
        }

        public void setWuyenames(Object wuyenames) {
            this.wuyenames = wuyenames;
        }

        public Object getIcCard() {
            return icCard;
        }

        public void setIcCard(Object icCard) {
            this.icCard = icCard;
        }

        public Object getIcCardValidDate() {
            return icCardValidDate;
        }

        public void setIcCardValidDate(Object icCardValidDate) {
            this.icCardValidDate = icCardValidDate;
        }

        public Object getFaceNo() {
            return faceNo;
        }

        public void setFaceNo(Object faceNo) {
            this.faceNo = faceNo;
        }

        public Object getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(Object checkStatus) {
            this.checkStatus = checkStatus;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getHandleTime() {
            return handleTime;
        }

        public void setHandleTime(Object handleTime) {
            this.handleTime = handleTime;
        }

        public Object getApartmentId() {
            return apartmentId;
        }

        public void setApartmentId(Object apartmentId) {
            this.apartmentId = apartmentId;
        }

        public Object getEffectiveStartTime() {
            return effectiveStartTime;
        }

        public void setEffectiveStartTime(Object effectiveStartTime) {
            this.effectiveStartTime = effectiveStartTime;
        }

        public Object getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public void setEffectiveEndTime(Object effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        @Override
        public String toString() {
            // The String fields are printed in single quotes, but id, type, gender and the Object
            // fields are printed bare through their own toString. A null Object field appears as
            // null.
            return "Owner{" +
                    "id=" + id +
                    ", mobile='" + mobile + '\'' +
                    ", ownerName='" + ownerName + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    ", faceUrl='" + faceUrl + '\'' +
                    ", faceUpdateTime=" + faceUpdateTime +
                    ", gender=" + gender +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", neteaseToken='" + neteaseToken + '\'' +
                    ", type=" + type +
                    ", cellphoneType=" + cellphoneType +
                    ", cellphoneId='" + cellphoneId + '\'' +
                    ", cardNo='" + cardNo + '\'' +
                    ", status=" + status +
                    ", ip=" + ip +
                    ", ipLocation=" + ipLocation +
                    ", ownerApartmentType=" + ownerApartmentType +
                    ", tagName=" + tagName +
                    ", propertyId=" + propertyId +
                    ", wuyenames=" + wuyenames +
                    ", icCard=" + icCard +
                    ", icCardValidDate=" + icCardValidDate +
                    ", faceNo=" + faceNo +
                    ", checkStatus=" + checkStatus +
                    ", remark=" + remark +
                    ", handleTime=" + handleTime +
                    ", apartmentId=" + apartmentId +
                    ", effectiveStartTime=" + effectiveStartTime +
                    ", effectiveEndTime=" + effectiveEndTime +
                    '}';
        }
    }
}
