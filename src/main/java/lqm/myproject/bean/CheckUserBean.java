/*
 * Result of a user check holding two strings, isexist and message, set through the constructor and
 * changeable through setters.
 */
package lqm.myproject.bean;

public class CheckUserBean {
    private String isexist;
    private String message;

    public CheckUserBean(String isexist, String message) {
        this.isexist = isexist;
        this.message = message;
    }

    public String getIsexist() {
        return isexist;
    }

    public void setIsexist(String isexist) {
        this.isexist = isexist;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // The printed label is BindPhoneBean, not this class's name, so log lines show that label.
        return "BindPhoneBean{" +
                "isexist='" + isexist + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
