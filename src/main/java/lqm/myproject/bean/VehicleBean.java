/*
 * Holds an owner's cars as a list of Vehicle entries, each with only a plate number string, plus
 * getters, setters and toString.
 */
package lqm.myproject.bean;

import java.util.List;

/**
 * Cars of an owner, as returned by car/getOwnerCar.
 */
public class VehicleBean {

    /**
     * Null until setCarList runs; the getter returns this same list rather than a copy.
     */
    private List<Vehicle> carList;

    public List<Vehicle> getCarList() {
        return carList;
    }

    public void setCarList(List<Vehicle> carList) {
        this.carList = carList;
    }

    @Override
    public String toString() {
        return "VehicleBean{" +
                "carList=" + carList +
                '}';
    }

    public static class Vehicle {

        private String plateNumber;   // 车牌号

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        @Override
        public String toString() {
            return "Vehicle{" +
                    "plateNumber='" + plateNumber + '\'' +
                    '}';
        }
    }
}
