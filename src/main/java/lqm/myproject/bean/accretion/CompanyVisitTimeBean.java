/*
 * Carries a list of visit-time records, each holding an id, a company id and a visit time as
 * strings. Only the nested CompanyVisitTimes is Parcelable. Its writeToParcel and Parcel
 * constructor must stay in step, and CREATOR lets Android rebuild single records or arrays of them
 * from a Parcel.
 */
package lqm.myproject.bean.accretion;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CompanyVisitTimeBean {

    /**
     * The wrapper implements neither Parcelable nor Serializable, so only the list entries can be
     * written to a Parcel.
     */
    private List<CompanyVisitTimes> companyVisitTimes;

    public List<CompanyVisitTimes> getCompanyVisitTimes() {
        return companyVisitTimes;
    }

    public void setCompanyVisitTimes(List<CompanyVisitTimes> companyVisitTimes) {
        this.companyVisitTimes = companyVisitTimes;
    }

    /**
     * Static nested class, so instances can be created without an enclosing
     * CompanyVisitTimeBean.
     */
    public static class CompanyVisitTimes implements Parcelable{

        private String id;
        private String companyId;
        private String visitTime;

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

        public String getVisitTime() {
            return visitTime;
        }

        public void setVisitTime(String visitTime) {
            this.visitTime = visitTime;
        }

        @Override
        public String toString() {
            return "CompanyVisitTimes{" +
                    "id='" + id + '\'' +
                    ", companyId='" + companyId + '\'' +
                    ", visitTime='" + visitTime + '\'' +
                    '}';
        }

        /**
         * Zero flags that the written contents include no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the three strings in a fixed order, and the Parcel constructor reads them back in
         * that same order. Reordering or adding a field must change both, or values land in the
         * wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.companyId);
            dest.writeString(this.visitTime);
        }

        /**
         * Leaves all three fields null until the setters run.
         */
        public CompanyVisitTimes() {
        }

        protected CompanyVisitTimes(Parcel in) {
            this.id = in.readString();
            this.companyId = in.readString();
            this.visitTime = in.readString();
        }

        /**
         * Static field, so Android's parcel lookup of a static CREATOR field finds it.
         */
        public static final Creator<CompanyVisitTimes> CREATOR = new Creator<CompanyVisitTimes>() {
            public CompanyVisitTimes createFromParcel(Parcel source) {
                return new CompanyVisitTimes(source);
            }

            public CompanyVisitTimes[] newArray(int size) {
                return new CompanyVisitTimes[size];
            }
        };
    }

}
