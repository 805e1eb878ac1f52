/*
 * Holds the result of a user login: one nested UserInfo record and a phonelist string, each
 * reached only through plain getters and setters. Every value, including times, status codes and
 * tokens, is kept as a String exactly as set, with no parsing, validation or defaults, so callers
 * compare and convert these values themselves. The outer object holds a single UserInfo reference
 * and its setter stores the reference it is given, so changes a caller later makes to that
 * UserInfo show through this object. Both classes override toString for logging. Neither defines
 * equals or hashCode, so instances compare by identity.
 */
package lqm.myproject.bean;

public class UserLoginInfo {

    /**
     * Null until setOwnerBymobile is called, so getOwnerBymobile can return null and callers must
     * check before reading the nested fields.
     */
    private UserInfo ownerBymobile;
    /**
     * Kept as a single String with no splitting or format applied here, so any list structure
     * inside it is up to whoever writes and reads it.
     */
    private String phonelist;

    @Override
    public String toString() {
        // Only the nested user is printed, and phonelist does not appear in the output; a null
        // user shows as the text null through string concatenation.
        return "UserLoginInfo{" +
                "ownerBymobile=" + ownerBymobile +
                '}';
    }

    public UserInfo getOwnerBymobile() {
        return ownerBymobile;
    }

    /**
     * Assigns the reference as given, so the outer object and the caller share the same UserInfo
     * instance afterwards.
     */
    public void setOwnerBymobile(UserInfo ownerBymobile) {
        this.ownerBymobile = ownerBymobile;
    }

    public String getPhonelist() {
        return phonelist;
    }

    public void setPhonelist(String phonelist) {
        this.phonelist = phonelist;
    }

    /**
     * Static nested, so it can be created without an outer UserLoginInfo instance. All its fields
     * are Strings stored as set, so any field that was never set reads back as null.
     */
    public static class UserInfo {
        /**
         * Same name as the outer field, but this one is a String, not a UserInfo, and nothing in
         * this code links the two values.
         */
        private String ownerBymobile;
        private String faceUrl;
        private String faceUpdateTime;
        private String gender;
        /**
         * Both times are stored as text with no enforced format, so sorting or comparing records
         * by them needs parsing by the caller.
         */
        private String createTime;
        private String updateTime;
        private String type;
        private String cellphoneType;
        private String cellphoneId;
        private String cardNo;         // 卡号
        private String status;      // 状态
        private String ip;         //  登录ip
        private String ipLocation;          // 登录地址
        private String propertyId;      // 所属物业
        private String wuyenames;  // 房屋id集合
        private String icCard;      // ic卡
        private String icCardValidDate;     //  ic 卡有效日期，与身份证有效日期相同，可用于IC 卡户的有效日期监控
        private String faceNo;      // 人脸编码，用于人脸门禁的同步
        /**
         * The setter accepts any string, including null, so nothing here limits this field to the
         * listed codes.
         */
        private String checkStatus;     // 审核状态 APP_PASS APP_NEW APP_CHECKING APP_REJECT
        private String mobile;
        private String id;
        private String ownerName;
        private String nickName;
        private String avatarUrl;
        /**
         * toString includes this value in full, just as it does for yzxToken.
         */
        private String neteaseToken;  // 网易token
        /**
         * As with checkStatus, the setter does not check the value against the listed identities.
         */
        private String userIdentity;    // APP注册人的身份：PROPERTY-物业;COLONY-小区群准入人员;HOUSE-户籍基础人口;EMPLOYEE_HOUSE-入住居民内部员工
        private String yzxToken;
        private String account;

        public String getOwnerBymobile() {
            return ownerBymobile;
        }

        public void setOwnerBymobile(String ownerBymobile) {
            this.ownerBymobile = ownerBymobile;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public String getFaceUpdateTime() {
            return faceUpdateTime;
        }

        public void setFaceUpdateTime(String faceUpdateTime) {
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCellphoneType() {
            return cellphoneType;
        }

        public void setCellphoneType(String cellphoneType) {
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getIpLocation() {
            return ipLocation;
        }

        public void setIpLocation(String ipLocation) {
            this.ipLocation = ipLocation;
        }

        public String getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(String propertyId) {
            this.propertyId = propertyId;
        }

        public String getWuyenames() {
            return wuyenames;
        }

        public void setWuyenames(String wuyenames) {
            this.wuyenames = wuyenames;
        }

        public String getIcCard() {
            return icCard;
        }

        public void setIcCard(String icCard) {
            this.icCard = icCard;
        }

        public String getIcCardValidDate() {
            return icCardValidDate;
        }

        public void setIcCardValidDate(String icCardValidDate) {
            this.icCardValidDate = icCardValidDate;
        }

        public String getFaceNo() {
            return faceNo;
        }

        public void setFaceNo(String faceNo) {
            this.faceNo = faceNo;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getNeteaseToken() {
            return neteaseToken;
        }

        public void setNeteaseToken(String neteaseToken) {
            this.neteaseToken = neteaseToken;
        }

        public String getUserIdentity() {
            return userIdentity;
        }

        public void setUserIdentity(String userIdentity) {
            this.userIdentity = userIdentity;
        }

        public String getYzxToken() {
            return yzxToken;
        }

        public void setYzxToken(String yzxToken) {
            this.yzxToken = yzxToken;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        @Override
        public String toString() {
            // Fields are printed in a different order from their declaration, with mobile, id and
            // the names first, and each value is wrapped in single quotes. A null field prints as
            // 'null', which looks the same as the literal text null, so the output cannot tell the
            // two apart.
            return "UserInfo{" +
                    "mobile='" + mobile + '\'' +
                    ", id='" + id + '\'' +
                    ", ownerName='" + ownerName + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    ", ownerBymobile='" + ownerBymobile + '\'' +
                    ", faceUrl='" + faceUrl + '\'' +
                    ", faceUpdateTime='" + faceUpdateTime + '\'' +
                    ", gender='" + gender + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", neteaseToken='" + neteaseToken + '\'' +
                    ", type='" + type + '\'' +
                    ", cellphoneType='" + cellphoneType + '\'' +
                    ", cellphoneId='" + cellphoneId + '\'' +
                    ", cardNo='" + cardNo + '\'' +
                    ", status='" + status + '\'' +
                    ", ip='" + ip + '\'' +
                    ", ipLocation='" + ipLocation + '\'' +
                    ", propertyId='" + propertyId + '\'' +
                    ", wuyenames='" + wuyenames + '\'' +
                    ", icCard='" + icCard + '\'' +
                    ", icCardValidDate='" + icCardValidDate + '\'' +
                    ", faceNo='" + faceNo + '\'' +
                    ", checkStatus='" + checkStatus + '\'' +
                    ", userIdentity='" + userIdentity + '\'' +
                    ", yzxToken='" + yzxToken + '\'' +
                    ", account='" + account + '\'' +
                    '}';
        }
    }
}
