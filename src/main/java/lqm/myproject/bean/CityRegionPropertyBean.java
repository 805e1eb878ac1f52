/*
 * Wraps a list of CityRegionProperty entries, each pairing a string id with a property name;
 * toString chains through each entry.
 */
package lqm.myproject.bean;

import java.util.List;

/**
 * Properties (communities) of one district or matching a name, as returned by testimony/property.
 */
public class CityRegionPropertyBean {

    /**
     * Named propertys, and getPropertys and setPropertys follow that spelling; null until set.
     */
    private List<CityRegionProperty> propertys;

    public List<CityRegionProperty> getPropertys() {
        return propertys;
    }

    public void setPropertys(List<CityRegionProperty> propertys) {
        this.propertys = propertys;
    }

    @Override
    public String toString() {
        return "CityRegionPropertyBean{" +
                "propertys=" + propertys +
                '}';
    }

    public static class CityRegionProperty {

        /**
         * A string id, compared with equals.
         */
        private String id;
        private String propertyName;   // 小区名称

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        /**
         * Prints both fields in single quotes, so a null shows as 'null'.
         */
        @Override
        public String toString() {
            return "CityRegionProperty{" +
                    "id='" + id + '\'' +
                    ", propertyName='" + propertyName + '\'' +
                    '}';
        }
    }
}
