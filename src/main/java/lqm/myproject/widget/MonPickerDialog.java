/*
 * Year-and-month picker built on the platform DatePickerDialog: the constructor hides the day
 * column and sets the title, and onDateChanged keeps the title in step as the wheels move.
 */
package lqm.myproject.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * 年月选择对话框：系统日期选择器（滚轮样式）隐藏"日"一列，标题显示"yyyy年MM月"
 */
public class MonPickerDialog extends DatePickerDialog {

    public MonPickerDialog(Context context, int theme, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, theme, listener, year, monthOfYear, dayOfMonth);
        hideDayField(getDatePicker());
        updateTitle(year, monthOfYear);
    }

    private void hideDayField(DatePicker datePicker) {
        // getIdentifier returns 0 when the platform has no view id named day, and then nothing is
        // hidden; the view lookup may also come back null, which is skipped too.
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        if (dayId == 0) {
            return;
        }
        View day = datePicker.findViewById(dayId);
        if (day != null) {
            day.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        super.onDateChanged(view, year, month, dayOfMonth);
        updateTitle(year, month);
    }

    private void updateTitle(int year, int month) {
        // month is zero-based as the DatePicker reports it, hence the +1 and two-digit padding,
        // e.g. month 0 shows as 01月.
        setTitle(String.format(Locale.CHINA, "%d年%02d月", year, month + 1));
    }
}
