/*
 * Response holder for a list of access records. Each EntranceGuardRecord is a flat set of strings:
 * record and device ids, owner, open time, record and turnover types, device name, door and
 * temperature. AccessSection wraps these records as list items.
 */
package lqm.myproject.bean;

import java.util.List;


public class EntranceGuardRecordBean {


    /**
     * Stays null until it is set; the getter returns this same list object, not a copy.
     */
    private List<EntranceGuardRecord> entranceGuardRecordList;

    public List<EntranceGuardRecord> getEntranceGuardRecordList() {
        return entranceGuardRecordList;
    }

    public void setEntranceGuardRecordList(List<EntranceGuardRecord> entranceGuardRecordList) {
        this.entranceGuardRecordList = entranceGuardRecordList;
    }

    /**
     * Prints the list using each record's own toString.
     */
    @Override
    public String toString() {
        return "EntranceGuardRecordBean{" +
                "entranceGuardRecordList=" + entranceGuardRecordList +
                '}';
    }

    /**
     * Non-static inner class, so each record holds a hidden reference to its enclosing bean.
     * Unlike most beans here, neither this class nor its outer class is Serializable.
     */
    public class EntranceGuardRecord {
        private String id;
        private String deviceId;
        private String ownerId;
        /**
         * openTime is kept as a raw string; nothing here parses it as a date.
         */
        private String openTime;
        private String recordType;
        private String turnoverType;
        private String deviceName;
        private String door;
        /**
         * temperature is a string and is the only field the toString below omits.
         */
        private String temperature;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getRecordType() {
            return recordType;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        public String getTurnoverType() {
            return turnoverType;
        }

        public void setTurnoverType(String turnoverType) {
            this.turnoverType = turnoverType;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDoor() {
            return door;
        }

        public void setDoor(String door) {
            this.door = door;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        @Override
        public String toString() {
            return "EntranceGuardRecord{" +
                    "id='" + id + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", ownerId='" + ownerId + '\'' +
                    ", openTime='" + openTime + '\'' +
                    ", recordType='" + recordType + '\'' +
                    ", turnoverType='" + turnoverType + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", door='" + door + '\'' +
                    '}';
        }
    }

}
