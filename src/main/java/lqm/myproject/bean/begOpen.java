/*
 * Carries the text reply of a remote door-open request: one string field, a getter and setter, and
 * a toString for logging.
 */
package lqm.myproject.bean;

/**
 * Reply of device/begOpen (remote door opening).
 */
public class begOpen {

    /**
     * Null when the reply had no such field.
     */
    private String returnMessage;   // 开门结果描述

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    @Override
    public String toString() {
        return "begOpen{" +
                "returnMessage='" + returnMessage + '\'' +
                '}';
    }
}
