/*
 * Holds a list of Comment rows; each row pairs what was said and when with who said it, all as
 * strings with plain accessors and a toString that prints every field. No parsing is done here, so
 * the time and counts are handed on exactly as received.
 */
package lqm.myproject.bean.accretion;

import java.util.List;

/**
 * @描述 评论列表
 */
public class CommentBean {

    /**
     * Null until setRespDatas runs; the getter returns this same list, so anything that keeps it
     * shares it with this bean.
     */
    private List<Comment> respDatas;

    public List<Comment> getRespDatas() {
        return respDatas;
    }

    public void setRespDatas(List<Comment> respDatas) {
        this.respDatas = respDatas;
    }

    @Override
    public String toString() {
        return "CommentBean{" +
                "respDatas=" + respDatas +
                '}';
    }

    public static class Comment {

        /**
         * Like every other field here a plain String, null until set.
         */
        private String id;   // 主键
        private String crowdType;   // 人群类型
        private String subjectTitle;   // 主题标题
        private String comment;   // 评论内容
        /**
         * Kept as text; with this fixed-width, zero-padded pattern, plain string order already
         * matches time order, but any date arithmetic needs a parse first.
         */
        private String commentTime;   // 评论时间 yyyy-MM-dd HH:mm:ss
        private String nickName;   // 评论人昵称
        private String avatarUrl;   // 评论人头像
        /**
         * A string like the other counts, so arithmetic on it needs a parse first and a null or
         * non-numeric value must be handled by the caller.
         */
        private String readCount;   // 阅读数

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCrowdType() {
            return crowdType;
        }

        public void setCrowdType(String crowdType) {
            this.crowdType = crowdType;
        }

        public String getSubjectTitle() {
            return subjectTitle;
        }

        public void setSubjectTitle(String subjectTitle) {
            this.subjectTitle = subjectTitle;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getReadCount() {
            return readCount;
        }

        public void setReadCount(String readCount) {
            this.readCount = readCount;
        }

        @Override
        public String toString() {
            return "Comment{" +
                    "id='" + id + '\'' +
                    ", crowdType='" + crowdType + '\'' +
                    ", subjectTitle='" + subjectTitle + '\'' +
                    ", comment='" + comment + '\'' +
                    ", commentTime='" + commentTime + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    ", readCount='" + readCount + '\'' +
                    '}';
        }
    }
}
