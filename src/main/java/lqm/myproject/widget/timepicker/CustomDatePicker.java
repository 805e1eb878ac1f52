/*
 * Bottom-sheet date and time chooser made of NumberPicker wheels inside a Dialog. The constructor
 * parses the start and end bounds, looks up the wheels and hooks every wheel to one listener that
 * re-runs refresh. show clamps the opening time into the bounds, decides which wheels are visible,
 * runs refresh and fills the slot wheel. refresh narrows each wheel's range from year down to
 * minute, so the chosen value never leaves the bounds. Confirm builds a Calendar from the wheel
 * values and hands formatResult's text to the ResultHandler. Mode flags are read in show and loop
 * flags in refresh, so set them before show.
 */
package lqm.myproject.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import lqm.myproject.R;
import lqm.myproject.constant.TagStatic;

/**
 * 底部弹出的日期时间滚轮选择器：年、月、日、时、分五列，只能选 startDate ~ endDate（"yyyy-MM-dd HH:mm"）之间的时间，
 * 点"确定"把结果交给 ResultHandler。
 * <ul>
 * <li>普通模式结果为 "yyyy-MM-dd HH:mm"；showSpecificTime(false) 时隐藏时、分两列，结果里的时分沿用打开时的值。</li>
 * <li>特殊模式（setSpecial(true)）用一列时段代替时、分，结果为 "yyyy年MM月dd日 星期X HH:mm-HH:mm"：时段为公司的可预约时间
 * （TagStatic.companyVisitTimes），尚未取得时为一小时一段。</li>
 * </ul>
 * setIsLoop 设置所有列是否循环滚动，setMonIsLoop、setDayIsLoop 单独设置月、日两列。
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    protected static final String FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because that field runs from Sunday as 1 to
     * Saturday as 7.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    protected final Context context;
    private final ResultHandler handler;
    /**
     * Inclusive bounds for every selection, parsed once by the constructor and read by show and by
     * each refresh.
     */
    private final Calendar startCalendar;
    private final Calendar endCalendar;

    private final Dialog dialog;
    private final TextView tvTitle;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker slotPicker;

    /**
     * Read only in show, so changing it has no effect on an already open dialog.
     */
    private boolean showSpecificTime = true;
    private boolean special = false;
    /**
     * 特殊模式下时段列的各个时段
     */
    private String[] slots = new String[0];
    /**
     * 只选年月（CustomYMDatePicker）
     */
    protected boolean yearMonthOnly = false;

    /**
     * Wrap flags per wheel, applied by setRange whenever a range is set; the slot wheel reuses
     * hourLoop.
     */
    protected boolean yearLoop = true;
    protected boolean monthLoop = true;
    protected boolean dayLoop = true;
    protected boolean hourLoop = true;
    protected boolean minuteLoop = true;

    public CustomDatePicker(Context context, String title, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.startCalendar = parse(startDate);
        this.endCalendar = parse(endDate);

        dialog = new Dialog(context);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_custom_date_picker, null);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width at the bottom of the screen, with height taken from the layout.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        tvTitle = (TextView) root.findViewById(R.id.tv_date_picker_title);
        tvTitle.setText(title);
        yearPicker = (NumberPicker) root.findViewById(R.id.np_picker_year);
        monthPicker = (NumberPicker) root.findViewById(R.id.np_picker_month);
        dayPicker = (NumberPicker) root.findViewById(R.id.np_picker_day);
        hourPicker = (NumberPicker) root.findViewById(R.id.np_picker_hour);
        minutePicker = (NumberPicker) root.findViewById(R.id.np_picker_minute);
        slotPicker = (NumberPicker) root.findViewById(R.id.np_picker_slot);

        // Reading all five wheels after any change lets refresh re-clamp the later wheels, e.g.
        // moving from a 31-day month to a 30-day month pulls day 31 down to 30.
        NumberPicker.OnValueChangeListener cascade = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refresh(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue(),
                        hourPicker.getValue(), minutePicker.getValue());
            }
        };
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker, hourPicker, minutePicker, slotPicker}) {
            // Keeps each wheel's inner text field from taking focus, so values change only by
            // scrolling and no keyboard opens.
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // The slot wheel shares this listener, so turning it also re-runs refresh, which
            // leaves the slot wheel itself untouched.
            picker.setOnValueChangedListener(cascade);
        }

        root.findViewById(R.id.tv_date_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.findViewById(R.id.tv_date_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar selected = Calendar.getInstance();
                // clear() zeroes seconds and milliseconds, so the result carries only the wheel
                // values; the month wheel shows 1-12, hence the minus one for Calendar.
                selected.clear();
                // Hidden hour and minute wheels still hold the values refresh gave them at show
                // time, which is why the result keeps the opening hour and minute in those modes.
                selected.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(),
                        hourPicker.getValue(), minutePicker.getValue());
                // The dialog closes before the handler runs; with a null handler, confirm only
                // closes it.
                dialog.dismiss();
                if (handler != null) {
                    handler.handle(formatResult(selected, slotPicker.getValue()));
                }
            }
        });
    }

    /**
     * 打开选择器，滚轮停在 time（"yyyy-MM-dd HH:mm"、"yyyy-MM-dd" 或 "yyyy-MM"；缺少的部分取当前时间，
     * 超出范围的取最近的边界）
     */
    public void show(String time) {
        Calendar selected = parse(time);
        // Out-of-range times snap to the nearer bound; the clone keeps the stored bound separate
        // from the selection.
        if (selected.before(startCalendar)) {
            selected = (Calendar) startCalendar.clone();
        } else if (selected.after(endCalendar)) {
            selected = (Calendar) endCalendar.clone();
        }
        dayPicker.setVisibility(yearMonthOnly ? View.GONE : View.VISIBLE);
        // Hour and minute wheels show only in plain mode with showSpecificTime on; in special mode
        // the slot wheel replaces them, and year-month mode hides every wheel below the month.
        boolean showTime = !yearMonthOnly && !special && showSpecificTime;
        hourPicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        minutePicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        slotPicker.setVisibility(!yearMonthOnly && special ? View.VISIBLE : View.GONE);

        // Calendar months are zero-based, so the +1 turns them into the 1-12 values the month
        // wheel uses.
        refresh(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH) + 1, selected.get(Calendar.DAY_OF_MONTH),
                selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE));
        int slot = 0;
        // Configured visit times are used as given with the first one preselected; otherwise 24
        // one-hour slots are generated and the opening hour's slot is chosen, e.g. hour 14 selects
        // 14:00-15:00.
        if (TagStatic.companyVisitTimes != null && !TagStatic.companyVisitTimes.isEmpty()) {
            slots = TagStatic.companyVisitTimes.toArray(new String[0]);
        } else {
            slots = new String[24];
            for (int i = 0; i < 24; i++) {
                slots[i] = String.format(Locale.CHINA, "%02d:00-%02d:00", i, i + 1);
            }
            slot = selected.get(Calendar.HOUR_OF_DAY);
        }
        // The slot wheel's values are indices into slots, so its value is what formatResult uses
        // to pick the slot text.
        setRange(slotPicker, 0, slots.length - 1, slots, slot, hourLoop);
        dialog.show();
    }

    /**
     * 是否显示时、分两列
     */
    public void showSpecificTime(boolean show) {
        this.showSpecificTime = show;
    }

    /**
     * 特殊模式：时、分换成整点时段，结果带星期
     */
    public void setSpecial(boolean special) {
        // Read by show for wheel visibility and again by formatResult when confirm is tapped, so
        // changing it while the dialog is open changes the result text but not the wheels.
        this.special = special;
    }

    /**
     * 所有列是否循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        // Sets the five per-wheel flags together, and the slot wheel follows hourLoop; new values
        // apply at the next refresh, which runs on show or on any wheel change.
        yearLoop = isLoop;
        monthLoop = isLoop;
        dayLoop = isLoop;
        hourLoop = isLoop;
        minuteLoop = isLoop;
    }

    /**
     * Changes only the day wheel; call it after setIsLoop, which would otherwise overwrite it.
     */
    public void setDayIsLoop(boolean isLoop) {
        dayLoop = isLoop;
    }

    public void setMonIsLoop(boolean isLoop) {
        monthLoop = isLoop;
    }

    /**
     * 选中结果的文字
     *
     * @param selected 选中的年月日时分
     * @param slot     特殊模式下选中的时段（时段列的序号）
     */
    protected String formatResult(Calendar selected, int slot) {
        if (special) {
            // Special mode: year, zero-padded month and day, the weekday from WEEKS, then the text
            // of the chosen slot, whose index comes straight from the slot wheel.
            return String.format(Locale.CHINA, "%d年%02d月%02d日 %s %s",
                    selected.get(Calendar.YEAR), selected.get(Calendar.MONTH) + 1, selected.get(Calendar.DAY_OF_MONTH),
                    WEEKS[selected.get(Calendar.DAY_OF_WEEK) - 1], slots[slot]);
        }
        // Plain mode uses FORMAT, so hidden hour and minute wheels still contribute their values.
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(selected.getTime());
    }

    /**
     * 按年→月→日→时→分逐列重设可选范围，每列的值落在范围内
     */
    private void refresh(int year, int month, int day, int hour, int minute) {
        int startYear = startCalendar.get(Calendar.YEAR);
        int startMonth = startCalendar.get(Calendar.MONTH) + 1;
        int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        int startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        int endYear = endCalendar.get(Calendar.YEAR);
        int endMonth = endCalendar.get(Calendar.MONTH) + 1;
        int endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        int endHour = endCalendar.get(Calendar.HOUR_OF_DAY);

        // Each call returns the clamped value, which feeds the next wheel, so a year pulled back
        // into range also moves the month limits.
        year = setRange(yearPicker, startYear, endYear, "年", year, yearLoop);

        boolean atStartYear = year == startYear;
        boolean atEndYear = year == endYear;
        // A wheel is narrowed only while every outer wheel sits on its bound, e.g. with the start
        // in month 5, the month wheel runs 5-12 in the start year and 1-12 in any later year.
        month = setRange(monthPicker, atStartYear ? startMonth : 1, atEndYear ? endMonth : 12, "月", month, monthLoop);

        // A month counts as a bound only together with its year, so the same month number in a
        // middle year is not narrowed.
        boolean atStartMonth = atStartYear && month == startMonth;
        boolean atEndMonth = atEndYear && month == endMonth;
        Calendar monthCalendar = Calendar.getInstance();
        monthCalendar.clear();
        monthCalendar.set(year, month - 1, 1);
        // The actual length of the chosen month, so February gets 28 or 29 days and a day value of
        // 31 is clamped to the month's last day.
        int daysInMonth = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = setRange(dayPicker, atStartMonth ? startDay : 1, atEndMonth ? endDay : daysInMonth, "日", day, dayLoop);

        boolean atStartDay = atStartMonth && day == startDay;
        boolean atEndDay = atEndMonth && day == endDay;
        // Hours run 0-23, except on the start or end day, where they begin at the start hour or
        // stop at the end hour.
        hour = setRange(hourPicker, atStartDay ? startHour : 0, atEndDay ? endHour : 23, "时", hour, hourLoop);

        boolean atStartHour = atStartDay && hour == startHour;
        boolean atEndHour = atEndDay && hour == endHour;
        // Minutes are cut only at the exact start or end hour; the minute result is not kept
        // because no later wheel depends on it.
        setRange(minutePicker, atStartHour ? startCalendar.get(Calendar.MINUTE) : 0,
                atEndHour ? endCalendar.get(Calendar.MINUTE) : 59, "分", minute, minuteLoop);
    }

    private int setRange(NumberPicker picker, int min, int max, String suffix, int value, boolean loop) {
        // One label per value from min to max, e.g. min 1 and max 12 give the labels 01月 to 12月.
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) {
            int number = min + i;
            // Values under 10 get a leading zero before the wheel's suffix.
            labels[i] = (number < 10 ? "0" + number : String.valueOf(number)) + suffix;
        }
        return setRange(picker, min, max, labels, value, loop);
    }

    private int setRange(NumberPicker picker, int min, int max, String[] labels, int value, boolean loop) {
        // Displayed values are cleared first because NumberPicker looks up labels by value minus
        // min, and an old, shorter array would not cover a wider new range.
        picker.setDisplayedValues(null);
        // The order of the two setters keeps min from exceeding max at any step: when the new
        // range lies wholly above the old max, max is raised first.
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        picker.setDisplayedValues(labels);
        // Returns the value actually shown, e.g. day 31 against a max of 30 comes back as 30,
        // which refresh then passes to the next wheel.
        int clamped = Math.max(min, Math.min(max, value));
        picker.setValue(clamped);
        picker.setWrapSelectorWheel(loop);
        return clamped;
    }

    /**
     * 解析 "yyyy-MM-dd HH:mm"、"yyyy-MM-dd" 或 "yyyy-MM"，缺少的部分取当前时间；无法解析时为当前时间
     */
    private static Calendar parse(String time) {
        // Fallback result, with seconds and milliseconds zeroed to match the minute precision of
        // the formats.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        if (time == null) {
            return now;
        }
        String text = time.trim();
        String[] patterns = {FORMAT, "yyyy-MM-dd", "yyyy-MM"};
        for (String pattern : patterns) {
            // Length alone chooses the pattern: 16 characters try FORMAT, 10 the day pattern and 7
            // the month pattern; any other length falls through to now.
            if (text.length() != pattern.length()) {
                continue;
            }
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // into the next year.
            format.setLenient(false);
            try {
                Date date = format.parse(text);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                if (!pattern.contains("dd")) {
                    // For month-only input, today's day of month is kept but capped at that
                    // month's length, e.g. today being the 31st in a 30-day month gives the 30th.
                    calendar.set(Calendar.DAY_OF_MONTH, Math.min(now.get(Calendar.DAY_OF_MONTH),
                            calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                if (!pattern.contains("HH")) {
                    // Input without a time takes the current hour and minute; seconds are already
                    // 0 because none of the parsed formats has them.
                    calendar.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
                    calendar.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
                }
                return calendar;
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        // Also the result for blank or unparsable text.
        return now;
    }
}
