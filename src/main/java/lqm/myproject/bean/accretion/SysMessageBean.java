/*
 * Flattens every kind of system message into one bean of string fields. The certification fields
 * (apartmentId, approveHouse, applyTime, propertyName) and the visitor-booking fields
 * (visitorOrderId through reservations) sit side by side, and type says which group the message is
 * about. Getters and setters only copy references and do no parsing or checking, so any field the
 * JSON lacked stays null.
 */
package lqm.myproject.bean.accretion;

/**
 * @描述 系统消息内容，由 InformBean.Inform 的 message (JSON) 解析而来
 */
public class SysMessageBean {

    /**
     * Compared as a string, so code that branches on it must match "2", "100", "11" or "12" as
     * text; any other value falls outside the kinds listed here.
     */
    private String type;   // 消息类型 2,100-住户认证 11,12-访客预约
    /**
     * Held as the raw string from the JSON; nothing in this class interprets it.
     */
    private String status;
    /**
     * Separate from message: messageId identifies the message, while message carries its text.
     */
    private String messageId;
    private String message;
    private String apartmentId;
    private String approveHouse;   // 认证的房屋
    private String applyTime;   // 申请时间
    private String propertyName;   // 物业名称
    /**
     * Identifies the booking that the visitor fields describe; it is set independently of
     * apartmentId.
     */
    private String visitorOrderId;
    private String visitorName;   // 访客姓名
    private String orderTime;   // 预约时间
    private String seekName;   // 被访人
    private String relationshipName;   // 与被访人关系
    /**
     * A string count, so it must be parsed, for example "3" to 3, before any arithmetic, and a
     * null or non-numeric value has to be handled by the reader.
     */
    private String reservations;   // 访客人数

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getApartmentId() {
        return apartmentId;
    }

    public void setApartmentId(String apartmentId) {
        this.apartmentId = apartmentId;
    }

    public String getApproveHouse() {
        return approveHouse;
    }

    public void setApproveHouse(String approveHouse) {
        this.approveHouse = approveHouse;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getVisitorOrderId() {
        return visitorOrderId;
    }

    public void setVisitorOrderId(String visitorOrderId) {
        this.visitorOrderId = visitorOrderId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getSeekName() {
        return seekName;
    }

    public void setSeekName(String seekName) {
        this.seekName = seekName;
    }

    public String getRelationshipName() {
        return relationshipName;
    }

    public void setRelationshipName(String relationshipName) {
        this.relationshipName = relationshipName;
    }

    public String getReservations() {
        return reservations;
    }

    public void setReservations(String reservations) {
        this.reservations = reservations;
    }

    /**
     * Prints all fourteen fields, null ones as 'null', which makes it usable for logging a message
     * whatever its type.
     */
    @Override
    public String toString() {
        return "SysMessageBean{" +
                "type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", messageId='" + messageId + '\'' +
                ", message='" + message + '\'' +
                ", apartmentId='" + apartmentId + '\'' +
                ", approveHouse='" + approveHouse + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", propertyName='" + propertyName + '\'' +
                ", visitorOrderId='" + visitorOrderId + '\'' +
                ", visitorName='" + visitorName + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", seekName='" + seekName + '\'' +
                ", relationshipName='" + relationshipName + '\'' +
                ", reservations='" + reservations + '\'' +
                '}';
    }
}
