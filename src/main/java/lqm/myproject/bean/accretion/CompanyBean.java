/*
 * Holds a list of Company entries; the wrapper is not Serializable, but each Company is, so single
 * entries can be passed on by themselves.
 */
package lqm.myproject.bean.accretion;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 可预约的单位列表
 */
public class CompanyBean {

    /**
     * Null until set; the getter returns the same list reference.
     */
    private List<Company> respDatas;

    public List<Company> getRespDatas() {
        return respDatas;
    }

    public void setRespDatas(List<Company> respDatas) {
        this.respDatas = respDatas;
    }

    @Override
    public String toString() {
        return "CompanyBean{" +
                "respDatas=" + respDatas +
                '}';
    }

    /**
     * Passed to BookingApplyForActivity and TripActivity in a Bundle under "Company".
     */
    public static class Company implements Serializable {

        /**
         * Both fields are Strings, which are Serializable, so a Company serializes with no extra
         * work.
         */
        private String id;
        private String name;   // 单位名称

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "Company{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
