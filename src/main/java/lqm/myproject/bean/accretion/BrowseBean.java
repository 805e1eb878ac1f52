/*
 * Holds browse-history entries as a list of Browse records, each describing one viewed subject
 * with its type, audience group, title, course type, content and last view time as Strings. Browse
 * is an inner, non-static class, so every instance is bound to an enclosing BrowseBean and code
 * outside must create one from an existing bean, as in bean.new Browse(). The list is null until
 * setRespDatas is called. BrowseSection wraps single Browse entries for a sectioned list.
 */
package lqm.myproject.bean.accretion;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 浏览历史列表
 */
public class BrowseBean implements Serializable {
    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list change what getRespDatas returns.
     */
    private List<Browse> respDatas;

    public List<Browse> getRespDatas() {
        return respDatas;
    }

    public void setRespDatas(List<Browse> list) {
        this.respDatas = list;
    }

    /**
     * Non-static, so each Browse holds a hidden reference to its enclosing BrowseBean. Java
     * serialization of a Browse also writes that enclosing bean and its whole list, and this works
     * only because BrowseBean is Serializable too.
     */
    public class Browse implements Serializable {
        /**
         * id:String;
         *
         * 主键
         */
        private String id;
        /**
         * subjectType:String;
         *
         * 主题类型（SUBJECT-话题;LIST-清单;COURSE-课程;ACTIVITY-活动;COMMENT-评论;LINE-路线;NOTICE-公告）
         */
        private String subjectType;
        /**
         * crowdType:String;
         *
         * 人群类型（ALL-全部;LABEL-标签;EMPLOYEE_HOUSE-入住人员内部人员;HOUSE-住户;COLONY-先生者群人员）
         */
        private String crowdType;
        /**
         * subjectId:String;
         *
         * 主题ID
         */
        private String subjectId;
        /**
         * crowdId:String;
         *
         * 人群id
         */
        private String crowdId;
        /**
         * subjectTitle:String;
         *
         * 主题标题
         */
        private String subjectTitle;
        /**
         * courseTypeId:String;
         *
         * 课程类型ID
         */
        private String courseTypeId;
        /**
         * courseType:String;
         *
         * 课程类型
         */
        private String courseType;
        /**
         * subjectContent:String;
         *
         * 主题内容
         */
        private String subjectContent;
        /**
         * lastViewTime:date;
         *
         * 最后浏览时间
         */
        private String lastViewTime;

        /**
         * Fields are all Strings stored as set, so an entry missing any value reads back null from
         * its getter.
         */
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

        public String getSubjectTitle() {
            return subjectTitle;
        }

        public void setSubjectTitle(String subjectTitle) {
            this.subjectTitle = subjectTitle;
        }

        public String getCourseTypeId() {
            return courseTypeId;
        }

        public void setCourseTypeId(String courseTypeId) {
            this.courseTypeId = courseTypeId;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getSubjectContent() {
            return subjectContent;
        }

        public void setSubjectContent(String subjectContent) {
            this.subjectContent = subjectContent;
        }

        /**
         * Returns the stored text unchanged, so ordering entries by time needs parsing unless the
         * text is already in a sortable form.
         */
        public String getLastViewTime() {
            return lastViewTime;
        }

        public void setLastViewTime(String lastViewTime) {
            this.lastViewTime = lastViewTime;
        }

        @Override
        public String toString() {
            // The output is labelled Comment{ rather than Browse, so log lines for these records
            // appear under that label. Each value is in single quotes.
            return "Comment{" +
                    "id='" + id + '\'' +
                    ", subjectType='" + subjectType + '\'' +
                    ", crowdType='" + crowdType + '\'' +
                    ", subjectId='" + subjectId + '\'' +
                    ", crowdId='" + crowdId + '\'' +
                    ", subjectTitle='" + subjectTitle + '\'' +
                    ", courseTypeId='" + courseTypeId + '\'' +
                    ", courseType='" + courseType + '\'' +
                    ", subjectContent='" + subjectContent + '\'' +
                    ", lastViewTime='" + lastViewTime + '\'' +
                    '}';
        }
    }

}
