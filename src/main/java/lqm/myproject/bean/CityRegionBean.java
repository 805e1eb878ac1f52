/*
 * Holds the districts of one city as CityRegion entries, each a string id and a name; toString
 * prints the list through each entry's own toString.
 */
package lqm.myproject.bean;

import java.util.List;

/**
 * Districts of one city, as returned by testimony/cityRegion.
 */
public class CityRegionBean {

    /**
     * Null until set, so an empty reply (an empty list) and a missing list (null) look different
     * here.
     */
    private List<CityRegion> cityRegionList;

    public List<CityRegion> getCityRegionList() {
        return cityRegionList;
    }

    public void setCityRegionList(List<CityRegion> cityRegionList) {
        this.cityRegionList = cityRegionList;
    }

    @Override
    public String toString() {
        return "CityRegionBean{" +
                "cityRegionList=" + cityRegionList +
                '}';
    }

    public static class CityRegion {

        /**
         * A string id, compared with equals.
         */
        private String id;
        private String name;   // 区县名称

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
            return "CityRegion{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
