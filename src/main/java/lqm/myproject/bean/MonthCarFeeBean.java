/*
 * Holds the fee rows for a plate as a list of MonthCarFee, each a plain holder of three string
 * fields with getters, setters and a toString that prints them. No value is parsed or checked
 * here, so an amount stays exactly the text the reply carried.
 */
package lqm.myproject.bean;

import java.util.List;

/**
 * Monthly parking fee of a plate, as returned by pay/monthCarFee.
 */
public class MonthCarFeeBean {

    /**
     * Null until setMonthCarFee is called; the getter hands back this same list, so changes made
     * through it are seen by every holder.
     */
    private List<MonthCarFee> monthCarFee;

    public List<MonthCarFee> getMonthCarFee() {
        return monthCarFee;
    }

    public void setMonthCarFee(List<MonthCarFee> monthCarFee) {
        this.monthCarFee = monthCarFee;
    }

    @Override
    public String toString() {
        return "MonthCarFeeBean{" +
                "monthCarFee=" + monthCarFee +
                '}';
    }

    public static class MonthCarFee {

        private String parkingCode;   // 停车场编号
        private String calcid;   // 计费id
        /**
         * A String, so any sum or comparison must parse it first; a null or non-numeric value is
         * passed through untouched.
         */
        private String paidin;   // 应缴金额

        public String getParkingCode() {
            return parkingCode;
        }

        public void setParkingCode(String parkingCode) {
            this.parkingCode = parkingCode;
        }

        public String getCalcid() {
            return calcid;
        }

        public void setCalcid(String calcid) {
            this.calcid = calcid;
        }

        public String getPaidin() {
            return paidin;
        }

        public void setPaidin(String paidin) {
            this.paidin = paidin;
        }

        @Override
        public String toString() {
            return "MonthCarFee{" +
                    "parkingCode='" + parkingCode + '\'' +
                    ", calcid='" + calcid + '\'' +
                    ", paidin='" + paidin + '\'' +
                    '}';
        }
    }
}
