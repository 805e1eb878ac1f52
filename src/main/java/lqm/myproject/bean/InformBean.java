/*
 * Holds one page of messages as a list of Inform entries. Each Inform carries its title, body,
 * push time and two status codes as strings, and is Serializable so a single message can travel
 * between screens. SimpleMsgAdapter reads viewStatus to show the unread dot. When the body is the
 * JSON of a visitor booking, it reads testimonystatus to decide whether to show the exemption
 * button.
 */
package lqm.myproject.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of notices and messages, as returned by message/getMsg.
 */
public class InformBean {

    /**
     * Null until set; toString prints every Inform in full, bodies included.
     */
    private List<Inform> messages;

    public List<Inform> getMessages() {
        return messages;
    }

    public void setMessages(List<Inform> messages) {
        this.messages = messages;
    }

    @Override
    public String toString() {
        return "InformBean{" +
                "messages=" + messages +
                '}';
    }

    /**
     * One notice or message. Passed to MessagerDetailsActivity in a Bundle under "inform".
     * For system messages the message text is itself a JSON object (see SysMessageBean).
     */
    public static class Inform implements Serializable {

        private String id;
        private String ownerId;   // 业主id
        private String title;   // 标题
        /**
         * Either plain text or a JSON object; SimpleMsgAdapter treats it as JSON only when it
         * starts with "{" after trimming.
         */
        private String message;   // 内容
        private String pushTime;   // 推送时间
        /**
         * Any value other than "1", null included, shows as unread in SimpleMsgAdapter.
         */
        private String viewStatus;   // 阅读状态 "1"-已读
        /**
         * In SimpleMsgAdapter, "1" offers granting the review exemption and "3" offers revoking
         * it; any other value hides the button.
         */
        private String testimonystatus;   // 审核状态

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getPushTime() {
            return pushTime;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }

        public String getViewStatus() {
            return viewStatus;
        }

        public void setViewStatus(String viewStatus) {
            this.viewStatus = viewStatus;
        }

        public String getTestimonystatus() {
            return testimonystatus;
        }

        public void setTestimonystatus(String testimonystatus) {
            this.testimonystatus = testimonystatus;
        }

        @Override
        public String toString() {
            return "Inform{" +
                    "id='" + id + '\'' +
                    ", ownerId='" + ownerId + '\'' +
                    ", title='" + title + '\'' +
                    ", message='" + message + '\'' +
                    ", pushTime='" + pushTime + '\'' +
                    ", viewStatus='" + viewStatus + '\'' +
                    ", testimonystatus='" + testimonystatus + '\'' +
                    '}';
        }
    }
}
