/*
 * Shows a bottom dialog with five looping wheels for year, month, day, hour and minute, starting
 * at the current time, and passes the chosen values as zero-padded strings to a positive-button
 * callback. initView builds the lists, fills them and the selection in initData, then sets up each
 * wheel with its data, selection and a listener. The listeners write the new index and value back
 * through the static setters and ask for the day list or the header texts to be refreshed. The
 * string fields hold what the callback receives, and each index field is the matching position in
 * its list.
 */
package com.calvenia.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvenia.R;
import com.calvenia.util.DensityUtil;
import com.calvenia.view.wheelview.adapter.ArrayWheelAdapter;
import com.calvenia.view.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

import zenvolor.DayWheelListener;
import zenvolor.HourWheelListener;
import zenvolor.MinuteWheelListener;
import zenvolor.MonthWheelListener;
import zenvolor.YearWheelListener;

/**
 * 时间选择对话框
 */
public class BbDatePickerDialog4 extends BbBaseBottomDialog implements View.OnClickListener {

    private Button positiveButton;
    private Button negativeButton;
    private TextView dateText;
    private TextView timeText;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    private WheelView hourWheel;
    private WheelView minuteWheel;

    /**
     * Item lists shown by the wheels. Months, days, hours and minutes are two-digit strings such
     * as "03", so any lookup must use the same format.
     */
    private ArrayList<String> years;
    private ArrayList<String> months;
    private ArrayList<String> days;
    private ArrayList<String> hours;
    private ArrayList<String> minutes;
    private int yearIndex;
    private int monthIndex;
    private int dayIndex;
    private int hourIndex;
    private int minuteIndex;

    private onPositiveListener positiveListener;
    private View.OnClickListener clickListener;

    /**
     * Current selection as text. These exact strings go to onPositiveListener when the positive
     * button is pressed.
     */
    private String year;
    private String month;
    private String day;
    private String hour;
    private String minute;

    // Accessors used by the wheel selection listeners
    public static int setYearIndex(BbDatePickerDialog4 dialog, int yearIndex) {
        dialog.yearIndex = yearIndex;
        return yearIndex;
    }

    public static String setYear(BbDatePickerDialog4 dialog, String year) {
        dialog.year = year;
        return year;
    }

    /**
     * Re-fits the day wheel after the year or month changes.
     */
    public static void syncDayCount(BbDatePickerDialog4 dialog) {
        dialog.updateDayCount();
    }

    public static int setMonthIndex(BbDatePickerDialog4 dialog, int monthIndex) {
        dialog.monthIndex = monthIndex;
        return monthIndex;
    }

    public static String setMonth(BbDatePickerDialog4 dialog, String month) {
        dialog.month = month;
        return month;
    }

    /**
     * Rewrites the date header from the year, month and day fields.
     */
    public static void refreshDateText(BbDatePickerDialog4 dialog) {
        dialog.updateDateText();
    }

    public static int setDayIndex(BbDatePickerDialog4 dialog, int dayIndex) {
        dialog.dayIndex = dayIndex;
        return dayIndex;
    }

    public static String setDay(BbDatePickerDialog4 dialog, String day) {
        dialog.day = day;
        return day;
    }

    /**
     * Rewrites the time header from the hour and minute fields.
     */
    public static void refreshTimeText(BbDatePickerDialog4 dialog) {
        dialog.updateTimeText();
    }

    public static int setHourIndex(BbDatePickerDialog4 dialog, int hourIndex) {
        dialog.hourIndex = hourIndex;
        return hourIndex;
    }

    public static String setHour(BbDatePickerDialog4 dialog, String hour) {
        dialog.hour = hour;
        return hour;
    }

    public static int setMinuteIndex(BbDatePickerDialog4 dialog, int minuteIndex) {
        dialog.minuteIndex = minuteIndex;
        return minuteIndex;
    }

    public static String setMinute(BbDatePickerDialog4 dialog, String minute) {
        dialog.minute = minute;
        return minute;
    }

    public BbDatePickerDialog4(Context context) {
        super(context);
        initView();
    }

    public BbDatePickerDialog4(Context context, int theme) {
        super(context, theme);
        initView();
    }

    /**
     * Order matters here: the lists must exist before initData fills them, and initData must run
     * before the wheel setup, which reads the lists and the starting indexes.
     */
    protected void initView() {
        setContentView(R.layout.dialog_date_time_4);

        dateText = (TextView) findViewById(R.id.date);
        timeText = (TextView) findViewById(R.id.time);
        yearWheel = (WheelView) findViewById(R.id.year);
        monthWheel = (WheelView) findViewById(R.id.moth);
        dayWheel = (WheelView) findViewById(R.id.day);
        hourWheel = (WheelView) findViewById(R.id.hour);
        minuteWheel = (WheelView) findViewById(R.id.minite);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        years = new ArrayList<>();
        months = new ArrayList<>();
        days = new ArrayList<>();
        hours = new ArrayList<>();
        minutes = new ArrayList<>();

        initData();

        initYearWheel();
        initMonthWheel();
        initDayWheel();
        initHourWheel();
        initMinuteWheel();
    }

    /**
     * 设置 确定按钮的内容
     *
     * @param positiveBtText 按钮内容
     */
    public void setPositiveBtText(String positiveBtText) {
        if (!TextUtils.isEmpty(positiveBtText)) {
            positiveButton.setText(positiveBtText);
        }
    }

    /**
     * 设置 取消按钮的内容
     *
     * @param negativeBtText 按钮内容
     */
    public void setNegativeBtText(String negativeBtText) {
        if (!TextUtils.isEmpty(negativeBtText)) {
            negativeButton.setText(negativeBtText);
        }
    }

    /**
     * Either listener may be null, and then that button only closes the dialog.
     */
    public void setButtonClickListener(onPositiveListener positiveListener, View.OnClickListener clickListener) {
        this.positiveListener = positiveListener;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // The positive path closes the dialog before the callback runs. The negative path runs the
        // callback first and closes afterwards.
        if (v.getId() == R.id.positiveButton) {
            dismiss();
            if (positiveListener != null) {
                positiveListener.onClick(year, month, day, hour, minute);
            }
        } else if (R.id.negativeButton == v.getId()) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            dismiss();
        }
    }

    /**
     * Fills the five lists and sets the selection to the current time. Calendar.MONTH counts from
     * 0, so 1 is added. For 5 March at 9:07 the fields become "03", "05", "09" and "07", at
     * indexes 2, 4, 9 and 7.
     */
    private void initData() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // 2007 up to 2027 inclusive, or up to the current year when that is later. Up to 2099
        // every year divisible by 4 is a leap year.
        for (int i = 2007; i < Math.max(2028, year + 1); i++) {
            years.add(String.valueOf(i));
        }
        for (int i = 1; i < 13; i++) {
            months.add(String.format("%1$02d", i));
        }
        // The day list always starts at 31 entries, whatever the current month. It is only trimmed
        // when updateDayCount runs.
        for (int i = 1; i < 32; i++) {
            days.add(String.format("%1$02d", i));
        }
        for (int i = 0; i < 24; i++) {
            hours.add(String.format("%1$02d", i));
        }
        for (int i = 0; i < 60; i++) {
            minutes.add(String.format("%1$02d", i));
        }

        this.year = String.valueOf(year);
        this.month = String.format("%1$02d", month);
        this.day = String.format("%1$02d", day);
        this.hour = String.format("%1$02d", hour);
        this.minute = String.format("%1$02d", minute);

        // indexOf returns -1 when a value is missing from its list.
        yearIndex = years.indexOf(this.year);
        monthIndex = months.indexOf(this.month);
        dayIndex = days.indexOf(this.day);

        hourIndex = hours.indexOf(this.hour);
        minuteIndex = minutes.indexOf(this.minute);
    }

    /**
     * Takes a 1-based month. For example, (2024, 2) gives 29, (2023, 2) gives 28 and (2023, 4)
     * gives 30.
     */
    private int getDaysInMonth(int year, int month) {
        int days;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                days = (year % 4 == 0) ? 29 : 28;
                break;
            default:
                days = 30;
        }
        return days;
    }

    private void initYearWheel() {
        // Each wheel gets its own style object from createWheelStyle, plus a blue unit label after
        // its items.
        yearWheel.setLoop(true);
        yearWheel.setWheelSize(3);
        yearWheel.setSkin(WheelView.Skin.Holo);
        yearWheel.setStyle(createWheelStyle());
        yearWheel.setExtraText("年", Color.parseColor("#46a6ff"), DensityUtil.dip2px(mContext, 10f), DensityUtil.dip2px(mContext, 35f));
        yearWheel.setWheelData(years);
        yearWheel.setWheelAdapter(new ArrayWheelAdapter(mContext));
        yearWheel.setSelection(yearIndex);
        yearWheel.setOnWheelItemSelectedListener(new YearWheelListener(this));
    }

    private void initMonthWheel() {
        monthWheel.setLoop(true);
        monthWheel.setWheelSize(3);
        monthWheel.setSkin(WheelView.Skin.Holo);
        monthWheel.setStyle(createWheelStyle());
        monthWheel.setExtraText("月", Color.parseColor("#46a6ff"), DensityUtil.dip2px(mContext, 10f), DensityUtil.dip2px(mContext, 25f));
        monthWheel.setWheelData(months);
        monthWheel.setWheelAdapter(new ArrayWheelAdapter(mContext));
        monthWheel.setSelection(monthIndex);
        monthWheel.setOnWheelItemSelectedListener(new MonthWheelListener(this));
    }

    /**
     * Fits the day list to the selected month. Example: moving to February 2023 with 31 entries
     * removes "31", "30" and "29". A dayIndex of 30 then drops to 27, giving "28".
     */
    private void updateDayCount() {
        // Parses the stored strings, so "02" becomes 2.
        int monthDayCount = getDaysInMonth(Integer.valueOf(year), Integer.valueOf(month));
        int listDayCount = days.size();
        if (monthDayCount == listDayCount) {
            return;
        }
        if (listDayCount > monthDayCount) {
            // Removes by value, starting from the largest day. Days 29 to 31 print the same with
            // or without padding.
            for (int i = listDayCount; i > monthDayCount; i--) {
                days.remove(String.valueOf(i));
            }
        } else {
            // Going from 28 to 31 entries adds "29", "30" and "31".
            for (int i = listDayCount + 1; i < monthDayCount + 1; i++) {
                days.add(String.valueOf(i));
            }
        }

        // Clamps only when the old index no longer fits the shorter list, and keeps the day string
        // in step with it.
        if (dayIndex > 0 && dayIndex >= days.size()) {
            dayIndex = days.size() - 1;
            day = days.get(dayIndex);
        }
        dayWheel.setSelection(dayIndex);
    }

    private void initDayWheel() {
        dayWheel.setLoop(true);
        dayWheel.setWheelSize(3);
        dayWheel.setSkin(WheelView.Skin.Holo);
        dayWheel.setStyle(createWheelStyle());
        dayWheel.setExtraText("日", Color.parseColor("#46a6ff"), DensityUtil.dip2px(mContext, 10f), DensityUtil.dip2px(mContext, 25f));
        dayWheel.setWheelData(days);
        dayWheel.setWheelAdapter(new ArrayWheelAdapter(mContext));
        dayWheel.setSelection(dayIndex);
        dayWheel.setOnWheelItemSelectedListener(new DayWheelListener(this));
    }

    private void initHourWheel() {
        hourWheel.setLoop(true);
        hourWheel.setWheelSize(3);
        hourWheel.setSkin(WheelView.Skin.Holo);
        hourWheel.setStyle(createWheelStyle());
        hourWheel.setExtraText("时", Color.parseColor("#46a6ff"), DensityUtil.dip2px(mContext, 10f), DensityUtil.dip2px(mContext, 25f));
        hourWheel.setWheelData(hours);
        hourWheel.setWheelAdapter(new ArrayWheelAdapter(mContext));
        hourWheel.setSelection(hourIndex);
        hourWheel.setOnWheelItemSelectedListener(new HourWheelListener(this));
    }

    private void initMinuteWheel() {
        minuteWheel.setLoop(true);
        minuteWheel.setWheelSize(3);
        minuteWheel.setSkin(WheelView.Skin.Holo);
        minuteWheel.setStyle(createWheelStyle());
        minuteWheel.setExtraText("分", Color.parseColor("#46a6ff"), DensityUtil.dip2px(mContext, 10f), DensityUtil.dip2px(mContext, 25f));
        minuteWheel.setWheelData(minutes);
        minuteWheel.setWheelAdapter(new ArrayWheelAdapter(mContext));
        minuteWheel.setSelection(minuteIndex);
        minuteWheel.setOnWheelItemSelectedListener(new MinuteWheelListener(this));
    }

    /**
     * For example, "2024年03月05日".
     */
    private void updateDateText() {
        dateText.setText(String.format("%1$s年%2$s月%3$s日", year, month, day));
    }

    /**
     * For example, "09:07".
     */
    private void updateTimeText() {
        timeText.setText(String.format("%1$s:%2$s", hour, minute));
    }

    /**
     * Sizes are plain numbers. Only the border width is converted from dp to pixels.
     */
    private WheelView.WheelViewStyle createWheelStyle() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 20;
        style.selectedTextColor = Color.parseColor("#46a6ff");
        style.backgroundColor = Color.WHITE;
        style.textColor = Color.parseColor("#4d000000");
        style.textSize = 14;
        style.holoBorderWidth = DensityUtil.dip2px(mContext, 0.33f);
        style.holoBorderColor = Color.parseColor("#E3E3E3");
        return style;
    }

    /**
     * Rebuilds every list and moves all five wheels back to the current time. The day list returns
     * to 31 entries.
     */
    public void reSetDateTime() {

        years.clear();
        months.clear();
        days.clear();
        hours.clear();
        minutes.clear();

        initData();

        yearWheel.setSelection(yearIndex);
        monthWheel.setSelection(monthIndex);
        dayWheel.setSelection(dayIndex);
        hourWheel.setSelection(hourIndex);
        minuteWheel.setSelection(minuteIndex);
    }

    /**
     * Pads the month and day to two digits so they match the list entries. For example, (2024, 3,
     * 5) becomes "2024", "03", "05".
     */
    public void setDefaultDate(int year, int month, int day) {
        setDefaultDate(String.valueOf(year), String.format("%1$02d", month),
                String.format("%1$02d", day));
    }

    /**
     * Each part is applied only when its list holds it; otherwise that field and its wheel stay as
     * they were. The day is checked against the day list once it is fitted to the year and month.
     * Hour and minute are not touched.
     */
    public void setDefaultDate(String year, String month, String day) {

        if (years.indexOf(year) != -1) {
            this.year = year;
            yearIndex = years.indexOf(this.year);
            yearWheel.setSelection(yearIndex);
        }

        if (months.indexOf(month) != -1) {
            this.month = month;
            monthIndex = months.indexOf(this.month);
            monthWheel.setSelection(monthIndex);
        }
        // Runs even when the year and month were rejected, so the day list always fits whatever
        // year and month are stored.
        updateDayCount();

        if (days.indexOf(day) != -1) {
            this.day = day;
            dayIndex = days.indexOf(this.day);
            dayWheel.setSelection(dayIndex);
        }

    }

    /**
     * All five values are the stored strings, and every part except the year is two digits.
     */
    public interface onPositiveListener {
        void onClick(String year, String month, String day, String hour, String minute);
    }
}
