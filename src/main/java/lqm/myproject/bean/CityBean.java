/*
 * Holds the cities of one province as a list of City entries, each a string id and a display name.
 */
package lqm.myproject.bean;

import java.util.List;

/**
 * Cities of one province, as returned by testimony/city.
 */
public class CityBean {

    /**
     * Null until set, and toString then prints "cityList=null".
     */
    private List<City> cityList;

    public List<City> getCityList() {
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        return "CityBean{" +
                "cityList=" + cityList +
                '}';
    }

    public static class City {

        /**
         * Both fields are strings; compare ids with equals, never ==.
         */
        private String id;
        private String name;   // 城市名称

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
            return "City{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
