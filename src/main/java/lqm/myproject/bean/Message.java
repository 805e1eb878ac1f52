package lqm.myproject.bean;

/**
 * Reply of the door service CallService.ashx (OpenDoor).
 */
public class Message {

    /**
     * Defaults to false, so a reply without this field reads as the door not opened.
     */
    private boolean result;   // 是否开门成功

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "Message{" +
                "result=" + result +
                '}';
    }
}
