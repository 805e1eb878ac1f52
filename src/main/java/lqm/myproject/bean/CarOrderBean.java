package lqm.myproject.bean;

/**
 * Parking payment records, the reply type of carOrder/getCarOrder. No screen calls that
 * endpoint yet: PaymentRecordsActivity and PaymentRecordsAdapter only name the row type, and
 * the adapter binds nothing, so no member of a record is read.
 */
public class CarOrderBean {

    /**
     * One payment record.
     */
    public static class CarOrder {
    }
}
