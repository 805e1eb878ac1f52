/*
 * Carries an owner's property list from the reply to the screens. Both the wrapper and each
 * Property implement Serializable, so the whole object can travel inside a Bundle. Each Property
 * keeps its id, name, type and resident flag as strings, with plain accessors and a toString that
 * prints all four.
 */
package lqm.myproject.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Properties (communities) of an owner, as returned by property/getProperty.
 * Read from a Bundle under "PropertyBean" by PropertyListActivity.
 */
public class PropertyBean implements Serializable {

    /**
     * Serializing this bean writes the list with it, so the list's runtime type and its elements
     * must be serializable for a Bundle put to succeed.
     */
    private List<Property> propertList;

    public List<Property> getPropertList() {
        return propertList;
    }

    public void setPropertList(List<Property> propertList) {
        this.propertList = propertList;
    }

    @Override
    public String toString() {
        return "PropertyBean{" +
                "propertList=" + propertList +
                '}';
    }

    /**
     * One property. The owner's current (default) property has resident "0".
     */
    public static class Property implements Serializable {

        private String id;
        private String propertyName;   // 物业名称
        private String type;   // 物业类型
        /**
         * A String, not a number, so the default marker is the text "0"; like the other fields it
         * is null until set.
         */
        private String resident;   // "0"-当前默认物业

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getResident() {
            return resident;
        }

        public void setResident(String resident) {
            this.resident = resident;
        }

        @Override
        public String toString() {
            return "Property{" +
                    "id='" + id + '\'' +
                    ", propertyName='" + propertyName + '\'' +
                    ", type='" + type + '\'' +
                    ", resident='" + resident + '\'' +
                    '}';
        }
    }
}
