/*
 * A LinearLayout holding year, month, day, hour and minute NumberPickers for choosing a date, or a
 * date and time. Each constructor seeds the fields, then runs initView, initData, setDate and
 * bindEvent in that order: the pickers must be found before their ranges are set, and ranges must
 * be set before values. Scrolling the year or month picker writes the value back to the fields and
 * recomputes the day maximum through day(). getDate reads the pickers, not the fields.
 */
package net.peltevan.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

import net.peltevan.app.R;

/**
 * 时间选择器
 *
 */
public class DateTimePicker extends LinearLayout implements NumberPicker.OnScrollListener {

    /**
     * Passing this as type hides the hour and minute controls and drops the time from getDate; any
     * other value keeps them.
     */
    public static final int TYPE_Y_M_D = 1;
    public static final int TYPE_Y_M_D_H_M = 2;

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int type;

    private NumberPicker np_year;
    private NumberPicker np_month;
    private NumberPicker np_day;
    private NumberPicker np_hour;
    private NumberPicker np_minute;
    private TextView tv_hour;
    private TextView tv_minute;

    private Context context;
    /**
     * Used as scratch by day(), which overwrites its year, month and day, so after construction it
     * no longer holds the current time.
     */
    private Calendar mCalendar;

    public DateTimePicker(Context context, int type) {
        super(context);
        this.context = context;

        mCalendar = Calendar.getInstance();
        year = mCalendar.get(Calendar.YEAR);
        month = mCalendar.get(Calendar.MONTH) + 1;
        day = mCalendar.get(Calendar.DAY_OF_MONTH);
        hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        minute = mCalendar.get(Calendar.MINUTE);
        this.type = type;

        initView();
        initData();
        setDate();
        bindEvent();
    }

    /**
     * Expects time as year-month-day; with fewer than three dash-separated parts the current date
     * is kept, and a non-integer part makes Integer.valueOf throw NumberFormatException. hour and
     * minute are never set here, so they start at 0.
     */
    public DateTimePicker(Context context, int type, String time) {
        super(context);
        this.context = context;

        mCalendar = Calendar.getInstance();
        year = mCalendar.get(Calendar.YEAR);
        month = mCalendar.get(Calendar.MONTH) + 1;
        day = mCalendar.get(Calendar.DAY_OF_MONTH);

        String str[] = time.split("-");
        if (!"".equals(time) && str.length > 2) {
            year = Integer.valueOf(str[0]);
            month = Integer.valueOf(str[1]);
            day = Integer.valueOf(str[2]);
        }
        this.type = type;

        initView();
        initData();
        setDate();
        bindEvent();
    }

    private void initView() {
        inflate(context, R.layout.view_date_time_picker_dialog, this);

        np_year = (NumberPicker) findViewById(R.id.np_year);
        np_month = (NumberPicker) findViewById(R.id.np_month);
        np_day = (NumberPicker) findViewById(R.id.np_day);
        np_hour = (NumberPicker) findViewById(R.id.np_hour);
        np_minute = (NumberPicker) findViewById(R.id.np_minute);
        tv_hour = (TextView) findViewById(R.id.tv_hour);
        tv_minute = (TextView) findViewById(R.id.tv_minute);
        // Blocking descendant focus keeps each picker's inner text field from taking focus, so
        // values change by scrolling rather than typing.
        disableInput(np_year, np_month, np_day, np_hour, np_minute);
    }

    private void initData() {
        np_year.setMinValue(1900);
        np_year.setMaxValue(2100);

        np_month.setMinValue(1);
        np_month.setMaxValue(12);

        np_day.setMinValue(1);
        // This depends on the year and month fields, so they must be set first.
        np_day.setMaxValue(day());

        np_hour.setMinValue(0);
        np_hour.setMaxValue(23);

        np_minute.setMinValue(0);
        np_minute.setMaxValue(59);
    }

    private void setDate() {
        np_year.setValue(year);
        np_month.setValue(month);
        np_day.setValue(day);
        np_hour.setValue(hour);
        np_minute.setValue(minute);

        if (type == TYPE_Y_M_D) {
            np_hour.setVisibility(View.GONE);
            np_minute.setVisibility(View.GONE);
            tv_hour.setVisibility(View.GONE);
            tv_minute.setVisibility(View.GONE);
        }
    }

    private void bindEvent() {
        // Only year and month change how many days a month has, so only they need the listener.
        np_year.setOnScrollListener(this);
        np_month.setOnScrollListener(this);
    }

    private void disableInput(NumberPicker... numberPicker) {
        for (NumberPicker picker : numberPicker) {
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    /**
     * 根据年月获取当月天数
     */
    private int day() {
        // 先设为1号，避免当前日期超出目标月份天数时月份被顺延
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month - 1);
        // Month 2 in a leap year gives 29; month 4 gives 30.
        return mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取日期
     */
    public String getDate() {
        // Month and day are not zero-padded but hour and minute are: month 3, day 5, hour 9 and
        // minute 10 end as "-3-5 09:10".
        if (type == TYPE_Y_M_D) {
            return String.valueOf(np_year.getValue()) + "-" + String.valueOf(np_month.getValue()) + "-" + String.valueOf(np_day.getValue());
        } else {
            return String.valueOf(np_year.getValue()) + "-" +
                    String.valueOf(np_month.getValue()) + "-" +
                    String.valueOf(np_day.getValue()) + " " +
                    (np_hour.getValue() > 9 ? String.valueOf(np_hour.getValue()) : "0" + String.valueOf(np_hour.getValue())) + ":" +
                    (np_minute.getValue() > 9 ? String.valueOf(np_minute.getValue()) : "0" + String.valueOf(np_minute.getValue()));
        }
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        // Runs on each scroll state change of the year or month picker. If the shown day exceeds
        // the new maximum, setMaxValue lowers it, so day 31 becomes 30 when month 4 is chosen.
        switch (view.getId()) {
            case R.id.np_year:
                year = view.getValue();
                np_day.setMaxValue(day());
                break;
            case R.id.np_month:
                month = view.getValue();
                np_day.setMaxValue(day());
                break;
        }
    }
}
