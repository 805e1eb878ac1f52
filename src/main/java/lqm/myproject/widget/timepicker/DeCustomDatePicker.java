/*
 * Adds two setters that set the inherited hourLoop and minuteLoop flags, one for the hour column
 * and one for the minute column; construction passes straight to the base picker.
 */
package lqm.myproject.widget.timepicker;

import android.content.Context;

/**
 * 邀请生效/失效时间选择器：在 CustomDatePicker 的基础上，时、分两列也能单独设置是否循环滚动。
 * 普通模式结果为 "yyyy-MM-dd HH:mm"。
 */
public class DeCustomDatePicker extends CustomDatePicker {

    public DeCustomDatePicker(Context context, String title, ResultHandler resultHandler, String startDate, String endDate) {
        super(context, title, resultHandler, startDate, endDate);
    }

    public void setHourIsLoop(boolean isLoop) {
        hourLoop = isLoop;
    }

    public void setMinIsLoop(boolean isLoop) {
        minuteLoop = isLoop;
    }
}
