package net.peltevan.app.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.Calendar;

import net.peltevan.app.R;
import net.peltevan.app.interfaces.CalendarListener;

/**
 * Draws a month in the flipper: its title, the weekday names and the days. A fling left or right
 * moves to the next or previous month, and a tapped day is selected and reported to the listener.
 */
public class CreateCalendar {
    /**
     * The week starts on Sunday, matching Calendar.DAY_OF_WEEK where Sunday is 1.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Activity activity;
    private final ViewFlipper flipper;
    private final CalendarListener listener;
    private final GestureDetector gestureDetector;
    private int year;
    /** The month shown, from 1. */
    private int month;
    /** The selected day of the month shown, 0 for none. */
    private int selectedDay;

    public CreateCalendar(Activity activity, ViewFlipper flipper, CalendarListener listener) {
        this.activity = activity;
        this.flipper = flipper;
        this.listener = listener;
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float dx = e2.getX() - e1.getX();
                // Only a fling that is more horizontal than vertical changes the month.
                if (Math.abs(dx) <= Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // A fling left shows the next month and clears the selection. Month 0 or 13 is
                // allowed here because showMonth rolls it into the next or previous year.
                showMonth(month + (dx < 0 ? 1 : -1), 0);
                return true;
            }
        });
    }

    public void init(int year, int month, int day) {
        this.year = year;
        // The year is stored first because showMonth reads the field.
        showMonth(month, day);
    }

    /**
     * Shows the current month with today selected, without telling the listener.
     */
    public void selectToday() {
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1.
        showMonth(today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    private void showMonth(int month, int day) {
        Calendar first = Calendar.getInstance();
        // clear drops the current time, so only the date set next counts.
        first.clear();
        first.set(year, month - 1, 1);
        // A lenient Calendar turns month 13 of 2023 into January 2024, so the year and the month
        // are read back.
        year = first.get(Calendar.YEAR);
        this.month = first.get(Calendar.MONTH) + 1;
        selectedDay = day;
        // Cells: the weekday names, blanks up to the first day's weekday, then the days.
        final int offset = WEEK.length + first.get(Calendar.DAY_OF_WEEK) - 1;
        final int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);

        LinearLayout monthView = new LinearLayout(activity);
        monthView.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setGravity(Gravity.CENTER);
        title.setText(year + "年" + this.month + "月");
        monthView.addView(title);
        GridView grid = new GridView(activity);
        grid.setNumColumns(WEEK.length);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return offset + days;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public boolean isEnabled(int position) {
                // The name cells and blanks cannot be tapped, so position - offset + 1 is always
                // at least 1 in the click handler.
                return position >= offset;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A fresh cell is made each time, so a cell never carries the selected colour over
                // to another day.
                TextView cell = new TextView(activity);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 6, 0, 6);
                if (position < WEEK.length) {
                    cell.setText(WEEK[position]);
                } else if (position >= offset) {
                    int dayOfMonth = position - offset + 1;
                    cell.setText(String.valueOf(dayOfMonth));
                    if (dayOfMonth == selectedDay) {
                        cell.setBackgroundColor(activity.getResources().getColor(R.color.main_color));
                        cell.setTextColor(Color.WHITE);
                    }
                }
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 10 with offset 10 gives day 1.
                selectedDay = position - offset + 1;
                ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
                listener.onItemClick(position, year, CreateCalendar.this.month, selectedDay);
            }
        });
        grid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        monthView.addView(grid);
        // The flipper holds only the month shown, which is replaced on each call.
        flipper.removeAllViews();
        flipper.addView(monthView);
    }
}
