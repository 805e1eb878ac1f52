/*
 * A plain holder posted as an event; it has two string fields with accessors and a toString, and
 * no behaviour of its own.
 */
package lqm.myproject.bean;

/**
 * EventBus event that carries the WeChat authorization code to ServiceFragment.
 */
public class StudentEvent {

    /**
     * Set only through setId; nothing in this class fills it.
     */
    private String id;
    private String message;   // 微信授权 code

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "StudentEvent{" +
                "id='" + id + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
