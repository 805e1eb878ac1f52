/*
 * Holds a collection response: respDatas carries the individual Collect records, while four
 * top-level strings describe the response as a whole. Collect is an inner class with one string
 * field per item attribute and a toString that prints all of them, so each list entry is tied to a
 * CollectBean instance. Nothing here checks or converts values. Every field is a nullable String
 * that callers read through the getters and must parse themselves when they need numbers or flags.
 */
package lqm.myproject.bean.accretion;

import java.io.Serializable;
import java.util.List;

/**
 * Both this class and Collect use default Java serialization. No serialVersionUID is declared, so
 * the runtime derives one from the class structure, and adding, removing or retyping a field makes
 * earlier serialized instances unreadable.
 */
public class CollectBean implements Serializable {

    /**
     * Null until setRespDatas is called. The getter returns the stored list itself rather than a
     * copy, so callers that change it change this bean's contents.
     */
    private List<Collect> respDatas;
    /**
     * These four strings are separate from the same-named fields inside each Collect, so setting
     * one here does not update any list entry.
     */
    private String crowdType;
    private String subjectId;
    private String crowdId;
    private String subjectType;

    public List<Collect> getRespDatas() {
        return respDatas;
    }

    public void setRespDatas(List<Collect> respDatas) {
        this.respDatas = respDatas;
    }

    public String getCrowdType() {
        return crowdType;
    }

    public void setCrowdType(String crowdType) {
        this.crowdType = crowdType;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    /**
     * Non-static inner class: creating one needs an enclosing CollectBean (outer.new Collect()).
     * Java serialization of a Collect also writes that hidden enclosing reference, which succeeds
     * because CollectBean is Serializable too.
     */
    public class Collect implements Serializable {
        private String id;
        private String subjectType;
        private String crowdType;
        private String subjectId;
        private String crowdId;
        /**
         * Flags and counts such as isCollect, isLike, commentCount, likeCount and readCount are
         * stored as text. A value like "12" must be parsed before any arithmetic, and comparing
         * the raw strings orders "9" after "12".
         */
        private String isCollect;
        private String subjectTitle;
        private String largeCoverUrl;
        private String smallCoverUrl;
        private String abstracts;
        private String courseType;
        private String commentCount;
        private String likeCount;
        private String readCount;
        private String isLike;
        private String courseTypeId;
        private String subjectCourseId;
        private String subjectContent;

        public String getLargeCoverUrl() {
            return largeCoverUrl;
        }

        public void setLargeCoverUrl(String largeCoverUrl) {
            this.largeCoverUrl = largeCoverUrl;
        }

        public String getSmallCoverUrl() {
            return smallCoverUrl;
        }

        public void setSmallCoverUrl(String smallCoverUrl) {
            this.smallCoverUrl = smallCoverUrl;
        }

        public String getAbstracts() {
            return abstracts;
        }

        public void setAbstracts(String abstracts) {
            this.abstracts = abstracts;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public String getReadCount() {
            return readCount;
        }

        public void setReadCount(String readCount) {
            this.readCount = readCount;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(String subjectType) {
            this.subjectType = subjectType;
        }

        public String getCrowdType() {
            return crowdType;
        }

        public void setCrowdType(String crowdType) {
            this.crowdType = crowdType;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getCrowdId() {
            return crowdId;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public String getSubjectTitle() {
            return subjectTitle;
        }

        public void setSubjectTitle(String subjectTitle) {
            this.subjectTitle = subjectTitle;
        }

        public String getSubjectCourseId() {
            return subjectCourseId;
        }

        public void setSubjectCourseId(String subjectCourseId) {
            this.subjectCourseId = subjectCourseId;
        }

        public String getSubjectContent() {
            return subjectContent;
        }

        public void setSubjectContent(String subjectContent) {
            this.subjectContent = subjectContent;
        }

        public String getCourseTypeId() {
            return courseTypeId;
        }

        public void setCourseTypeId(String courseTypeId) {
            this.courseTypeId = courseTypeId;
        }

        /**
         * Lists all eighteen fields, in an order that differs from the declarations (courseTypeId
         * comes before the cover URLs). A field added to the class must be added here by hand to
         * show up in logs, and a null field prints as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "Collect{" +
                    "id='" + id + '\'' +
                    ", subjectType='" + subjectType + '\'' +
                    ", crowdType='" + crowdType + '\'' +
                    ", subjectId='" + subjectId + '\'' +
                    ", crowdId='" + crowdId + '\'' +
                    ", isCollect='" + isCollect + '\'' +
                    ", subjectTitle='" + subjectTitle + '\'' +
                    ", courseTypeId='" + courseTypeId + '\'' +
                    ", subjectCourseId='" + subjectCourseId + '\'' +
                    ", subjectContent='" + subjectContent + '\'' +
                    ", largeCoverUrl='" + largeCoverUrl + '\'' +
                    ", smallCoverUrl='" + smallCoverUrl + '\'' +
                    ", abstracts='" + abstracts + '\'' +
                    ", courseType='" + courseType + '\'' +
                    ", commentCount='" + commentCount + '\'' +
                    ", likeCount='" + likeCount + '\'' +
                    ", readCount='" + readCount + '\'' +
                    ", isLike='" + isLike + '\'' +
                    '}';
        }
    }

}
