/*
 * Holds the buildings of one property. The outer object wraps the list, and each lower-case
 * building entry pairs a string id with a building name.
 */
package lqm.myproject.bean;

import java.util.List;

/**
 * Buildings of one property (community), as returned by testimony/building.
 */
public class BuildingBean {

    /**
     * Null until set; toString prints it, or "null", through each entry's own toString.
     */
    private List<building> buildings;

    public List<building> getBuildings() {
        return buildings;
    }

    public void setBuildings(List<building> buildings) {
        this.buildings = buildings;
    }

    @Override
    public String toString() {
        return "BuildingBean{" +
                "buildings=" + buildings +
                '}';
    }

    public static class building {

        /**
         * Both fields are strings, so compare ids with equals.
         */
        private String id;
        private String buildingName;   // 楼栋名称

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        @Override
        public String toString() {
            return "building{" +
                    "id='" + id + '\'' +
                    ", buildingName='" + buildingName + '\'' +
                    '}';
        }
    }
}
