/*
 * Wraps a single VideoMsg, a record of six strings, so it can travel in an Android Parcel.
 * Parcelling the outer bean delegates to VideoMsg through writeParcelable and readParcelable. Each
 * class has a CREATOR that rebuilds instances from a Parcel in the order they were written. The
 * write and read sides of each class must stay field-for-field in the same order.
 */
package lqm.myproject.bean.accretion;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoMsgBean implements Parcelable {

    private VideoMsg videoMsg;

    public VideoMsg getVideoMsg() {
        return videoMsg;
    }

    public void setVideoMsg(VideoMsg videoMsg) {
        this.videoMsg = videoMsg;
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the VideoMsg class name before its contents, and the Parcel
        // constructor below needs that name to pick VideoMsg.CREATOR when reading back.
        dest.writeParcelable(this.videoMsg, flags);
    }

    public VideoMsgBean() {
    }

    protected VideoMsgBean(Parcel in) {
        // VideoMsg's class loader is passed so the class named in the parcel can be resolved when
        // the bean is read back.
        this.videoMsg = in.readParcelable(VideoMsg.class.getClassLoader());
    }

    public static final Creator<VideoMsgBean> CREATOR = new Creator<VideoMsgBean>() {
        @Override
        public VideoMsgBean createFromParcel(Parcel source) {
            return new VideoMsgBean(source);
        }

        @Override
        public VideoMsgBean[] newArray(int size) {
            return new VideoMsgBean[size];
        }
    };

    /**
     * Static nested class, so creating one needs no enclosing VideoMsgBean, and its CREATOR
     * below is a static field, as Android's parcel lookup needs.
     */
    public static class VideoMsg implements Parcelable {

        private String id;
        private String msg;
        private String type;
        private String timestamp;
        private String moblie;
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getMoblie() {
            return moblie;
        }

        public void setMoblie(String moblie) {
            this.moblie = moblie;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the six strings in declaration order, and VideoMsg(Parcel) reads them back in the
         * same sequence. A field added to one method must be added at the same position in the
         * other.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.msg);
            dest.writeString(this.type);
            dest.writeString(this.timestamp);
            dest.writeString(this.moblie);
            dest.writeString(this.status);
        }

        /**
         * The no-argument constructor leaves every field null until its setter runs.
         */
        public VideoMsg() {
        }

        protected VideoMsg(Parcel in) {
            this.id = in.readString();
            this.msg = in.readString();
            this.type = in.readString();
            this.timestamp = in.readString();
            this.moblie = in.readString();
            this.status = in.readString();
        }

        public static final Creator<VideoMsg> CREATOR = new Creator<VideoMsg>() {
            public VideoMsg createFromParcel(Parcel source) {
                return new VideoMsg(source);
            }

            public VideoMsg[] newArray(int size) {
                return new VideoMsg[size];
            }
        };
    }
}
