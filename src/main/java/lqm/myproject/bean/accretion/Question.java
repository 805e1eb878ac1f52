package lqm.myproject.bean.accretion;

/**
 * @描述 反馈类型
 *
 * Comes from feedBackType/getType (QuestionBean.getRows()) and is also kept in the local
 * database (utils.DBUtils) so the types can be shown offline. check is the row's selection on
 * the feedback screen.
 */
public class Question {

    /**
     * A numeric value held as text, so ids are compared with equals and not by numeric value.
     */
    private String id;          // 类型id (数字)
    private String typeName;    // 类型名称
    /**
     * Starts false on every new object, so a newly built type is unselected until setCheck(true)
     * is called.
     */
    private boolean check;      // 是否选中

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        return "Question{" +
                "id='" + id + '\'' +
                ", typeName='" + typeName + '\'' +
                ", check=" + check +
                '}';
    }
}
