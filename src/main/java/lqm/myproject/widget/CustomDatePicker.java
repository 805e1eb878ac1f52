/*
 * Subclass that builds the shared date-time picker with an empty title and passes the handler and
 * date range through unchanged.
 */
package lqm.myproject.widget;

import android.content.Context;

/**
 * 不带标题的日期时间选择器（入场/出场时间、缴费月份）：结果为 "yyyy-MM-dd HH:mm"，
 * 可以原样交回 show(String) 作为下次打开时的位置
 */
public class CustomDatePicker extends lqm.myproject.widget.timepicker.CustomDatePicker {

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        super(context, "", resultHandler, startDate, endDate);
    }
}
