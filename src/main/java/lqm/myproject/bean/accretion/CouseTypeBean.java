/*
 * Holds the list of course types, each CouseType pairing a numeric id kept as a string with its
 * display name.
 */
package lqm.myproject.bean.accretion;

import java.util.List;

/**
 * @描述 课程类型列表
 */
public class CouseTypeBean {

    /**
     * Null until setRespDatas runs; getRespDatas returns this same list.
     */
    private List<CouseType> respDatas;

    public List<CouseType> getRespDatas() {
        return respDatas;
    }

    public void setRespDatas(List<CouseType> respDatas) {
        this.respDatas = respDatas;
    }

    @Override
    public String toString() {
        return "CouseTypeBean{" +
                "respDatas=" + respDatas +
                '}';
    }

    public static class CouseType {

        /**
         * Stored as text although it is a number, so "10" sorts before "9" in string order;
         * ordering by value needs a parse first.
         */
        private String id;   // 类型id (数字)
        private String courseType;   // 类型名称

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        @Override
        public String toString() {
            return "CouseType{" +
                    "id='" + id + '\'' +
                    ", courseType='" + courseType + '\'' +
                    '}';
        }
    }
}
