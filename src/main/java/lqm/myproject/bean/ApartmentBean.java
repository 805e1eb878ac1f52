/*
 * Plain holder for the rooms of one element. The outer object carries only the list, and each
 * Apartment carries an id and a room name; toString prints the list through each entry's own
 * toString.
 */
package lqm.myproject.bean;

import java.util.List;

/**
 * Rooms of one element (unit), as returned by testimony/apartment.
 */
public class ApartmentBean {

    /**
     * Null until set; nothing here turns a missing list into an empty one.
     */
    private List<Apartment> apartments;

    public List<Apartment> getApartments() {
        return apartments;
    }

    public void setApartments(List<Apartment> apartments) {
        this.apartments = apartments;
    }

    @Override
    public String toString() {
        return "ApartmentBean{" +
                "apartments=" + apartments +
                '}';
    }

    public static class Apartment {

        /**
         * Kept as a string, so compare ids with equals, not ==.
         */
        private String id;
        private String apartmentName;   // 房号

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApartmentName() {
            return apartmentName;
        }

        public void setApartmentName(String apartmentName) {
            this.apartmentName = apartmentName;
        }

        @Override
        public String toString() {
            return "Apartment{" +
                    "id='" + id + '\'' +
                    ", apartmentName='" + apartmentName + '\'' +
                    '}';
        }
    }
}
