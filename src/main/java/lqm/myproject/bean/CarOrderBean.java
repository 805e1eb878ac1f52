package lqm.myproject.bean;

import java.util.List;

/**
 * Parking payment records of a month, the reply type of carOrder/getCarOrder. PaymentRecordsActivity
 * lists them and PaymentRecordsAdapter binds each one to item_payment_list.
 */
public class CarOrderBean {

    /**
     * There are no setters: Gson writes the private fields by reflection, so the field names must
     * match the JSON keys.
     */
    private List<CarOrder> carOrderList;

    public List<CarOrder> getCarOrderList() {
        return carOrderList;
    }

    /**
     * One payment record.
     */
    public static class CarOrder {
        private String carNo;        // 车牌号
        private String money;        // 金额(元)
        private String status;       // "1" 已支付, "0" 未支付
        private String createTime;   // 下单时间

        public String getCarNo() {
            return carNo;
        }

        public String getMoney() {
            return money;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
