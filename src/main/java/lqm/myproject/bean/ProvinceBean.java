/*
 * Holds the province list as Province entries, each pairing an id with a display name, both
 * strings with getters, setters and a toString.
 */
package lqm.myproject.bean;

import java.util.List;

/**
 * Provinces, as returned by testimony/province.
 */
public class ProvinceBean {

    /**
     * Null until setProvinces is called; getProvinces returns this same list, so callers must
     * handle null and will see each other's edits.
     */
    private List<Province> provinces;

    public List<Province> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<Province> provinces) {
        this.provinces = provinces;
    }

    @Override
    public String toString() {
        return "ProvinceBean{" +
                "provinces=" + provinces +
                '}';
    }

    public static class Province {

        /**
         * Kept as a string id separate from the name; no numeric check is made on it here.
         */
        private String provinceId;
        private String name;   // 省份名称

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "Province{" +
                    "provinceId='" + provinceId + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
