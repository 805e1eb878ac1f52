/*
 * Carries four String fields for a staff record and implements Parcelable, so Android components
 * can pass it in an Intent or Bundle. writeToParcel and the Parcel constructor write and read the
 * fields in the same order, and CREATOR rebuilds instances from that data.
 */
package lqm.myproject.bean.accretion;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @描述 高校员工
 */
public class CheckVisitor implements Parcelable {
    private String id;
    private String companyId;
    private String oldName;
    private String companyName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public String toString() {
        return "CheckVisitor{" +
                "id='" + id + '\'' +
                ", companyId='" + companyId + '\'' +
                ", oldName='" + oldName + '\'' +
                ", companyName='" + companyName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in CheckVisitor(Parcel). Swapping two lines here without
        // swapping them there silently puts one value, for example companyId, into another field
        // such as id.
        dest.writeString(this.id);
        dest.writeString(this.companyId);
        dest.writeString(this.oldName);
        dest.writeString(this.companyName);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public CheckVisitor() {
    }

    protected CheckVisitor(Parcel in) {
        this.id = in.readString();
        this.companyId = in.readString();
        this.oldName = in.readString();
        this.companyName = in.readString();
    }

    /**
     * Android finds this through a public static field with the exact name CREATOR. Renaming it or
     * making it non-static breaks unparceling.
     */
    public static final Parcelable.Creator<CheckVisitor> CREATOR = new Parcelable.Creator<CheckVisitor>() {
        @Override
        public CheckVisitor createFromParcel(Parcel source) {
            return new CheckVisitor(source);
        }

        @Override
        public CheckVisitor[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new CheckVisitor[size];
        }
    };
}
