/*
 * Keeps only the id of each property, in a list named the same as in PropertyBean but holding
 * Residential entries with no other fields.
 */
package lqm.myproject.bean;

import java.util.List;

/**
 * Properties of an owner as used by the home page house list (property/getProperty).
 */
public class ResidentialBean {

    /**
     * Null until set; getPropertList returns this same reference.
     */
    private List<Residential> propertList;

    public List<Residential> getPropertList() {
        return propertList;
    }

    public void setPropertList(List<Residential> propertList) {
        this.propertList = propertList;
    }

    @Override
    public String toString() {
        return "ResidentialBean{" +
                "propertList=" + propertList +
                '}';
    }

    public static class Residential {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "Residential{" +
                    "id='" + id + '\'' +
                    '}';
        }
    }
}
