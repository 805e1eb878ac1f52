/*
 * Holds one page of entrance guard records. The outer object wraps the list, and each BaseQuic is
 * one door opening with its device, time and record type, all as strings. toString chains down
 * through every record.
 */
package lqm.myproject.bean;

import java.util.List;

/**
 * One page of access (entrance guard) records, as returned by entranceGuardRecord/getentranceGuardRecord.
 */
public class BaseQuicBaen {

    /**
     * Null until set; code reading it should treat null the same as an empty page.
     */
    private List<BaseQuic> entranceGuardRecordList;

    public List<BaseQuic> getEntranceGuardRecordList() {
        return entranceGuardRecordList;
    }

    public void setEntranceGuardRecordList(List<BaseQuic> entranceGuardRecordList) {
        this.entranceGuardRecordList = entranceGuardRecordList;
    }

    @Override
    public String toString() {
        return "BaseQuicBaen{" +
                "entranceGuardRecordList=" + entranceGuardRecordList +
                '}';
    }

    public static class BaseQuic {

        /**
         * The record id is text, so compare it with equals.
         */
        private String id;
        private String deviceName;   // 设备名称
        /**
         * Kept as text; nothing here parses it into a date or orders the records by it.
         */
        private String openTime;   // 开门时间
        private String recordType;   // 记录类型

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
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

        @Override
        public String toString() {
            return "BaseQuic{" +
                    "id='" + id + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", openTime='" + openTime + '\'' +
                    ", recordType='" + recordType + '\'' +
                    '}';
        }
    }
}
