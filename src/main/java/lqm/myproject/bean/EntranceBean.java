/*
 * Serializable, Parceler-annotated holder for terminal lists, split into person, bicycle, car and
 * common lists that all hold the same Entrance type. Each Entrance is a flat set of string fields
 * describing one terminal: its ids, names, status, timestamps and placement (property, building,
 * element, apartment, door, floor, room), plus property contact details, related terminal ids and
 * a neteaseToken. Equality and hash of an Entrance depend on id alone, so the same terminal
 * appearing in two lists compares equal and collapses to one entry in a set. The lists are public
 * fields and also have getters and setters; both routes reach the same state.
 */
package lqm.myproject.bean;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class EntranceBean implements Serializable {
    /**
     * Nothing here defaults these lists to empty, so any of the four may be null when the source
     * data left it out.
     */
    public List<Entrance> personTerminalList;
    public List<Entrance> bicycleTerminalList;
    public List<Entrance> carTerminalList;
    public List<Entrance> commonTerminalList;

    /**
     * The getters return the live list, not a copy, so changes made by callers show up in this
     * bean.
     */
    public List<Entrance> getPersonTerminalList() {
        return personTerminalList;
    }

    public void setPersonTerminalList(List<Entrance> personTerminalList) {
        this.personTerminalList = personTerminalList;
    }

    public List<Entrance> getBicycleTerminalList() {
        return bicycleTerminalList;
    }

    public void setBicycleTerminalList(List<Entrance> bicycleTerminalList) {
        this.bicycleTerminalList = bicycleTerminalList;
    }

    public List<Entrance> getCarTerminalList() {
        return carTerminalList;
    }

    public void setCarTerminalList(List<Entrance> carTerminalList) {
        this.carTerminalList = carTerminalList;
    }

    public List<Entrance> getCommonTerminalList() {
        return commonTerminalList;
    }

    public void setCommonTerminalList(List<Entrance> commonTerminalList) {
        this.commonTerminalList = commonTerminalList;
    }

    /**
     * Non-static inner class, so each Entrance keeps a hidden reference to the EntranceBean that
     * created it. Java serialization of one Entrance therefore also writes the enclosing bean and
     * all four of its lists.
     */
    @Parcel
    public class Entrance implements Serializable {
        /**
         * id is the only identity key; see equals and hashCode below.
         */
        private String id;
        private String name;
        private String location;
        private String status;
        private String createTime;
        private String updateTime;
        private String propertyId;
        private String terCode;
        private String neteaseToken;
        private String type;
        private String deviceNo;
        private String appVersion;
        /**
         * online is kept as a string rather than a boolean, and this class gives its values no
         * meaning.
         */
        private String online;
        /**
         * buildingId, elementId and apartmentId place the terminal within a property, alongside
         * the separate door, floor and room strings.
         */
        private String buildingId;
        private String elementId;
        private String apartmentId;
        private String door;
        private String propertyName;

        /**
         * Each terminal carries its own copy of these property details next to propertyId.
         */
        private String propertyNo;
        private String propertyHotline;
        private String propertyUserMobile;

        private String deviceId;

        private String cardTerminalId;
        private String userTerminalId;
        private String deviceName;
        private String userDefaultTerminalId;
        private String floor;
        private String room;

        /**
         * deviceType is the one field that toString leaves out.
         */
        private String deviceType;

        /**
         * Two objects are equal when both are exactly Entrance and share the same id; every other
         * field is ignored, so two records with one id but different names or status compare
         * equal. Comparing getClass rather than using instanceof means a subclass instance never
         * equals a plain Entrance.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Entrance entrance = (Entrance) o;

            // id must be non-null on this side: a null id here throws NullPointerException, while
            // a null id on the other side just yields false.
            return id.equals(entrance.id);

        }

        @Override
        public int hashCode() {
            // Consistent with equals: only id is hashed, and a null id throws
            // NullPointerException. Changing id while the object sits in a HashSet or as a HashMap
            // key leaves it in the wrong bucket, so lookups miss it.
            return id.hashCode();
        }

        public String getId() {
            return id;
        }

        /**
         * Because id drives equals and hashCode, set it before the object is put into a hash-based
         * collection.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(String propertyId) {
            this.propertyId = propertyId;
        }

        public String getTerCode() {
            return terCode;
        }

        public void setTerCode(String terCode) {
            this.terCode = terCode;
        }

        public String getNeteaseToken() {
            return neteaseToken;
        }

        public void setNeteaseToken(String neteaseToken) {
            this.neteaseToken = neteaseToken;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public void setDeviceNo(String deviceNo) {
            this.deviceNo = deviceNo;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(String buildingId) {
            this.buildingId = buildingId;
        }

        public String getElementId() {
            return elementId;
        }

        public void setElementId(String elementId) {
            this.elementId = elementId;
        }

        public String getApartmentId() {
            return apartmentId;
        }

        public void setApartmentId(String apartmentId) {
            this.apartmentId = apartmentId;
        }

        public String getDoor() {
            return door;
        }

        public void setDoor(String door) {
            this.door = door;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public String getPropertyNo() {
            return propertyNo;
        }

        public void setPropertyNo(String propertyNo) {
            this.propertyNo = propertyNo;
        }

        public String getPropertyHotline() {
            return propertyHotline;
        }

        public void setPropertyHotline(String propertyHotline) {
            this.propertyHotline = propertyHotline;
        }

        public String getPropertyUserMobile() {
            return propertyUserMobile;
        }

        public void setPropertyUserMobile(String propertyUserMobile) {
            this.propertyUserMobile = propertyUserMobile;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getCardTerminalId() {
            return cardTerminalId;
        }

        public void setCardTerminalId(String cardTerminalId) {
            this.cardTerminalId = cardTerminalId;
        }

        public String getUserTerminalId() {
            return userTerminalId;
        }

        public void setUserTerminalId(String userTerminalId) {
            this.userTerminalId = userTerminalId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getUserDefaultTerminalId() {
            return userDefaultTerminalId;
        }

        public void setUserDefaultTerminalId(String userDefaultTerminalId) {
            this.userDefaultTerminalId = userDefaultTerminalId;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        /**
         * Lists every field except deviceType, with values in quotes and null printed as null;
         * neteaseToken is included, so logged output carries that token.
         */
        @Override
        public String toString() {
            return "Entrance{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", location='" + location + '\'' +
                    ", status='" + status + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", propertyId='" + propertyId + '\'' +
                    ", terCode='" + terCode + '\'' +
                    ", neteaseToken='" + neteaseToken + '\'' +
                    ", type='" + type + '\'' +
                    ", deviceNo='" + deviceNo + '\'' +
                    ", appVersion='" + appVersion + '\'' +
                    ", online='" + online + '\'' +
                    ", buildingId='" + buildingId + '\'' +
                    ", elementId='" + elementId + '\'' +
                    ", apartmentId='" + apartmentId + '\'' +
                    ", door='" + door + '\'' +
                    ", propertyName='" + propertyName + '\'' +
                    ", propertyNo='" + propertyNo + '\'' +
                    ", propertyHotline='" + propertyHotline + '\'' +
                    ", propertyUserMobile='" + propertyUserMobile + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", cardTerminalId='" + cardTerminalId + '\'' +
                    ", userTerminalId='" + userTerminalId + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", userDefaultTerminalId='" + userDefaultTerminalId + '\'' +
                    ", floor='" + floor + '\'' +
                    ", room='" + room + '\'' +
                    '}';
        }
    }


}
