/*
 * Models one page of a resident's invitations: the outer bean wraps the row list, and each nested
 * InviteRecord holds one invitee's avatar link, mobile, invite time and status as plain strings,
 * filled through setters and read back through getters.
 */
package lqm.myproject.bean.accretion;

import java.util.List;

/**
 * @描述 住户邀请记录
 */
public class InviteRecordBean {

    /**
     * Stays null until setRows is called, so callers must check it before iterating; toString then
     * prints "rows=null".
     */
    private List<InviteRecord> rows;

    public List<InviteRecord> getRows() {
        return rows;
    }

    public void setRows(List<InviteRecord> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        return "InviteRecordBean{" +
                "rows=" + rows +
                '}';
    }

    public static class InviteRecord {

        private String faceUrl;   // 头像
        private String mobile;
        /**
         * Kept as a string, so it must be parsed to a long before it can be formatted as a date.
         */
        private String applyTime;   // 邀请时间 (毫秒)
        /**
         * Several codes share one label, so an "agreed" check has to compare against "1", "3" and
         * "4", not one value; any other string matches none of the listed labels.
         */
        private String status;   // 0-邀请中 1,3,4-已同意 2-已拒绝 5-已过期

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "InviteRecord{" +
                    "faceUrl='" + faceUrl + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", applyTime='" + applyTime + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
