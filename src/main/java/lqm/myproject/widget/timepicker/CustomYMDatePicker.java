/*
 * Narrows the shared date picker to year and month: the constructor sets the inherited
 * yearMonthOnly flag once the base constructor has run, and the result formatter ignores the slot
 * and the day.
 */
package lqm.myproject.widget.timepicker;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年月选择器：只有年、月两列，结果为 "yyyy-MM"（与记录查询的月份参数同一格式）
 */
public class CustomYMDatePicker extends CustomDatePicker {

    public CustomYMDatePicker(Context context, String title, ResultHandler resultHandler, String startDate, String endDate) {
        super(context, title, resultHandler, startDate, endDate);
        yearMonthOnly = true;
    }

    @Override
    protected String formatResult(Calendar selected, int slot) {
        // Calendar months count from 0, so MONTH 8 becomes "-09", with %02d padding it to two
        // digits.
        return String.format(Locale.CHINA, "%d-%02d", selected.get(Calendar.YEAR), selected.get(Calendar.MONTH) + 1);
    }
}
