/*
 * Holds a list of Read records, each describing one subject with its ids, type strings, title,
 * content and an isRead marker, all kept as strings. The outer bean only stores and returns the
 * list. Read adds a toString that lists every field for logging.
 */
package lqm.myproject.bean.accretion;

import java.io.Serializable;
import java.util.List;

public class ReadBean implements Serializable {
    /**
     * Null until setRespDatas is called. The getter hands back the stored list itself rather than
     * a copy.
     */
    private List<Read> respDatas;

    public List<Read> getRespDatas() {
        return respDatas;
    }

    public void setRespDatas(List<Read> respDatas) {
        this.respDatas = respDatas;
    }

    /**
     * Non-static inner class, so a Read can only be created through an enclosing ReadBean
     * (outer.new Read()). Java serialization writes that enclosing instance along with it, which
     * succeeds because both classes implement Serializable.
     */
    public class Read implements Serializable {
        private String id;
        private String subjectType;
        private String crowdType;
        private String subjectId;
        private String crowdId;
        /**
         * Kept as text, so callers must compare or parse the string themselves. Nothing here
         * restricts which values it may hold.
         */
        private String isRead;
        private String subjectTitle;
        private String subjectCourseId;
        private String subjectContent;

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

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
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

        /**
         * Prints all nine fields in declaration order, and a null field appears as 'null' between
         * the quotes.
         */
        @Override
        public String toString() {
            return "Read{" +
                    "id='" + id + '\'' +
                    ", subjectType='" + subjectType + '\'' +
                    ", crowdType='" + crowdType + '\'' +
                    ", subjectId='" + subjectId + '\'' +
                    ", crowdId='" + crowdId + '\'' +
                    ", isRead='" + isRead + '\'' +
                    ", subjectTitle='" + subjectTitle + '\'' +
                    ", subjectCourseId='" + subjectCourseId + '\'' +
                    ", subjectContent='" + subjectContent + '\'' +
                    '}';
        }
    }
}
