/*
 * Serializable record of one house authorization entry: a type, the applicant's head image URL and
 * name, the house applied for, owner and apartment ids, the apply time and a message id. All are
 * kept as strings with plain getters and setters.
 */
package lqm.myproject.bean;

import java.io.Serializable;


public class HouseAuthorizeBean implements Serializable {
    private String type;
    private String headUrl;
    private String applyPer;
    private String approveHouse;
    /**
     * The field and its accessors use the spelling owneId; keep all three in step if it is
     * renamed.
     */
    private String owneId;
    private String apartmentId;
    private String applyTime;
    private String messageId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getApplyPer() {
        return applyPer;
    }

    public void setApplyPer(String applyPer) {
        this.applyPer = applyPer;
    }

    public String getApproveHouse() {
        return approveHouse;
    }

    public void setApproveHouse(String approveHouse) {
        this.approveHouse = approveHouse;
    }

    public String getOwneId() {
        return owneId;
    }

    public void setOwneId(String owneId) {
        this.owneId = owneId;
    }

    public String getApartmentId() {
        return apartmentId;
    }

    public void setApartmentId(String apartmentId) {
        this.apartmentId = apartmentId;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Lists all eight fields in declaration order, each in quotes.
     */
    @Override
    public String toString() {
        return "HouseAuthorizeBean{" +
                "type='" + type + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", applyPer='" + applyPer + '\'' +
                ", approveHouse='" + approveHouse + '\'' +
                ", owneId='" + owneId + '\'' +
                ", apartmentId='" + apartmentId + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", messageId='" + messageId + '\'' +
                '}';
    }
}
