/*
 * Serializable holder of an owner's identity and status flags, all kept as strings, the unread
 * count included; toString prints every field.
 */
package lqm.myproject.bean;

import java.io.Serializable;

/**
 * Authentication state of an owner, as returned by testimony/getOwnersTestimony.
 * Passed between screens in a Bundle under "authentication".
 */
public class AuthenticationBean implements Serializable {

    private String ownerName;   // 姓名
    private String cardNo;   // 身份证号
    private String faceUpdateTime;   // 人脸录入时间，空表示未录入人脸
    private String isBindedApartment;   // 是否已绑定房屋 "1"-是
    /**
     * This is a string, so any numeric use must parse it and cope with null or non-digit text.
     */
    private String messageCount;   // 未读消息数

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getFaceUpdateTime() {
        return faceUpdateTime;
    }

    public void setFaceUpdateTime(String faceUpdateTime) {
        this.faceUpdateTime = faceUpdateTime;
    }

    /**
     * Only "1" means bound, so "1".equals(...) treats a null value as not bound.
     */
    public String getIsBindedApartment() {
        return isBindedApartment;
    }

    public void setIsBindedApartment(String isBindedApartment) {
        this.isBindedApartment = isBindedApartment;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }

    /**
     * Prints the full card number together with the other fields.
     */
    @Override
    public String toString() {
        return "AuthenticationBean{" +
                "ownerName='" + ownerName + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", faceUpdateTime='" + faceUpdateTime + '\'' +
                ", isBindedApartment='" + isBindedApartment + '\'' +
                ", messageCount='" + messageCount + '\'' +
                '}';
    }
}
