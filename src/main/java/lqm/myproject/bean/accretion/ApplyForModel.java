/*
 * Holds one visitor appointment request as fifteen String fields that are filled by setters, read
 * back by getters and listed by toString for logging. Nothing here checks that required values are
 * present or that a field holds valid data. A new instance has every field null, and each setter
 * accepts any value, including null or the empty string. Counts, times and yes/no flags are all
 * text, so the writer chooses the format and the reader must parse it.
 */
package lqm.myproject.bean.accretion;

/**
 * @描述 新建预约
 */
public class ApplyForModel {
    /**
     * ownerId         业主id 必填
     * visitorName     访客姓名 必填
     * visitorMobile   访客电话
     * papersType      证件类型
     * isDrive         有无自驾
     * carNo           车号
     * orderCompany    单位
     * seekName        业主
     * relationship    访客与业主关系
     * dormNo          楼栋
     * orderTime       预约时间
     * fdPlateColor    车牌颜色
     * type            访客类型
     * reservations    访客人数
     * seekMobile      业主电话
     */

    private String ownerId;
    /**
     * No check in this class makes sure this field is set, so a request built without it still
     * carries a null name.
     */
    private String visitorName;
    private String visitorMobile;
    private String papersType;
    /**
     * Kept as a String rather than a boolean. carNo and fdPlateColor are separate fields and keep
     * whatever was set, whatever this flag says.
     */
    private String isDrive;
    private String carNo;
    private String orderCompany;
    private String seekName;    // 业主
    private String relationship;
    private String dormNo;    // 寓所：楼栋、楼层、户室
    /**
     * Stored as free text with no format or range check, so a past or malformed time is kept
     * exactly as given.
     */
    private String orderTime;   // 预约时间
    private String fdPlateColor;   // 车牌颜色
    private String type;   // 访客类型
    /**
     * A count held as text: setReservations("3") stores the character 3. Any arithmetic needs
     * Integer.parseInt on the reader's side, and that throws NumberFormatException on null, empty
     * or non-numeric text.
     */
    private String reservations;   // 访客人数
    private String seekMobile;   // 业主电话

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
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

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getFdPlateColor() {
        return fdPlateColor;
    }

    public void setFdPlateColor(String fdPlateColor) {
        this.fdPlateColor = fdPlateColor;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReservations() {
        return reservations;
    }

    public void setReservations(String reservations) {
        this.reservations = reservations;
    }

    public String getSeekMobile() {
        return seekMobile;
    }

    public void setSeekMobile(String seekMobile) {
        this.seekMobile = seekMobile;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order with each value in single quotes, so an unset
        // field shows as 'null'.
        return "ApplyForModel{" +
                "ownerId='" + ownerId + '\'' +
                ", visitorName='" + visitorName + '\'' +
                ", visitorMobile='" + visitorMobile + '\'' +
                ", papersType='" + papersType + '\'' +
                ", isDrive='" + isDrive + '\'' +
                ", carNo='" + carNo + '\'' +
                ", orderCompany='" + orderCompany + '\'' +
                ", seekName='" + seekName + '\'' +
                ", relationship='" + relationship + '\'' +
                ", dormNo='" + dormNo + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", fdPlateColor='" + fdPlateColor + '\'' +
                ", type='" + type + '\'' +
                ", reservations='" + reservations + '\'' +
                ", seekMobile='" + seekMobile + '\'' +
                '}';
    }
}
