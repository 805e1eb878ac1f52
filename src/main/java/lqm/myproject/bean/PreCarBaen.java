/*
 * Holds a list of PreCar entries, each carrying a single short name; there is no behaviour beyond
 * getters, setters and toString.
 */
package lqm.myproject.bean;

import java.util.List;

/**
 * Plate prefixes (province short names), as returned by preCar/getPreCar.
 */
public class PreCarBaen {

    /**
     * Stays null until setPreCarList runs; the getter returns this list itself, not a copy.
     */
    private List<PreCar> preCarList;

    public List<PreCar> getPreCarList() {
        return preCarList;
    }

    public void setPreCarList(List<PreCar> preCarList) {
        this.preCarList = preCarList;
    }

    @Override
    public String toString() {
        return "PreCarBaen{" +
                "preCarList=" + preCarList +
                '}';
    }

    public static class PreCar {

        private String shortName;   // 省份简称，如 "粤"

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        @Override
        public String toString() {
            return "PreCar{" +
                    "shortName='" + shortName + '\'' +
                    '}';
        }
    }
}
