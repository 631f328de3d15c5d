/*
 * Bottom dialog with day, hour and minute wheels that span two years either side of now. Confirm
 * hands selectedDate to the listener if one is set. initView records the current time, shows it in
 * the header and rounds a minute above 55 up to the next hour. It then calls initDateData, which
 * builds the parallel day lists, the hour and 5-minute labels and the starting indices before
 * setting up the three wheels. The static accessors expose the indices, dateList and selectedDate
 * to outside code. refreshCurrentTime updates both the header and selectedDate.
 */
package com.calvenia.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.calvenia.R;
import com.calvenia.util.DensityUtil;
import com.calvenia.view.wheelview.adapter.ArrayWheelAdapter;
import com.calvenia.view.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;

import zenvolor.TimePickerMinuteSelectListener;
import zenvolor.TimePickerHourSelectListener;
import zenvolor.TimePickerDaySelectListener;

/**
 * 滚轮时间选择器，接口返回DateTime对象。接口中可以取出年/月/日/小时/分钟
 */
public class BbDatePickerDialog3 extends BbBaseBottomDialog implements View.OnClickListener {

    private WheelView dayWheel;
    private WheelView minuteWheel;
    private WheelView hourWheel;
    private TextView currentTimeTextView;
    private TextView cancelTextView;
    private TextView confirmTextView;

    /**
     * dateList, dayLabels and dayValues are filled together, so an index points at the same day in
     * all three.
     */
    private ArrayList<DateTime> dateList = new ArrayList<>();
    private ArrayList<String> dayLabels = new ArrayList<>();
    private ArrayList<String> dayValues = new ArrayList<>();
    private ArrayList<String> hourLabels = new ArrayList<>();
    /**
     * Twelve entries, "00" to "55" in steps of 5; minuteIndex times 5 gives the minute.
     */
    private ArrayList<String> minuteLabels = new ArrayList<>();

    private DateTime minDate;
    private DateTime maxDate;
    private DateTime currentDate;
    private int dateIndex;
    private int hourIndex;
    private int minuteIndex;

    /**
     * Written only by showCurrentTime, so it holds the exact time passed there, before any
     * rounding.
     */
    private DateTime selectedDate;

    private ISelectedDateTime listener;
    private Context context;

    public static int setMinuteIndex(BbDatePickerDialog3 dialog, int minuteIndex) {
        dialog.minuteIndex = minuteIndex;
        return minuteIndex;
    }

    /**
     * Returns the stored DateTime itself.
     */
    public static DateTime getSelectedDate(BbDatePickerDialog3 dialog) {
        return dialog.selectedDate;
    }

    public static void refreshCurrentTime(BbDatePickerDialog3 dialog, DateTime date) {
        dialog.showCurrentTime(date);
    }

    public static int getHourIndex(BbDatePickerDialog3 dialog) {
        return dialog.hourIndex;
    }

    public static int setHourIndex(BbDatePickerDialog3 dialog, int hourIndex) {
        dialog.hourIndex = hourIndex;
        return hourIndex;
    }

    public static int getMinuteIndex(BbDatePickerDialog3 dialog) {
        return dialog.minuteIndex;
    }

    public static int setDateIndex(BbDatePickerDialog3 dialog, int dateIndex) {
        dialog.dateIndex = dateIndex;
        return dateIndex;
    }

    public static ArrayList<DateTime> getDateList(BbDatePickerDialog3 dialog) {
        return dialog.dateList;
    }


    public BbDatePickerDialog3(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BbDatePickerDialog3(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    /**
     * The header is drawn from the unrounded time, and only then is currentDate rounded for the
     * wheel indices.
     */
    public void initView() {
        setContentView(R.layout.dialog_wheel_datepicker);
        dayWheel = (WheelView) findViewById(R.id.wv_day);
        minuteWheel = (WheelView) findViewById(R.id.wv_minute);
        hourWheel = (WheelView) findViewById(R.id.wv_hour);
        currentTimeTextView = (TextView) findViewById(R.id.tv_currentTime);
        cancelTextView = (TextView) findViewById(R.id.tv_cancel);
        confirmTextView = (TextView) findViewById(R.id.tv_confirm);
        confirmTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        confirmTextView.setText("确定");
        currentDate = DateTime.now();
        showCurrentTime(currentDate);

        // Rounding up a minute from 56 to 59 would give minute index 12, one past the last slot.
        // Moving to the next hour avoids that, e.g. 10:57 becomes 11:00.
        if (currentDate.getMinuteOfHour() > 55) {
            currentDate = currentDate.plusMinutes(60 - currentDate.getMinuteOfHour());
        }
        initDateData();
    }

    private void showCurrentTime(DateTime date) {
        selectedDate = date;
        // Example output: "2024年03月05日" followed by the short Chinese weekday and " 14:30".
        currentTimeTextView.setText(date.toString("yyyy年MM月dd日") +
                date.dayOfWeek().getAsShortText(Locale.CHINA) + date.toString(" HH:mm"));
    }

    private void initDateData() {
        // The range runs from two years before currentDate to two years after it.
        minDate = currentDate.minusYears(2);
        maxDate = currentDate.plusYears(2);
        DateTime date = minDate;
        // Each pass steps one day and then adds it, so the list runs from the day after minDate
        // through maxDate, each entry at currentDate's time of day.
        while (date.isBefore(maxDate)) {
            date = date.plusDays(1);
            dateList.add(date);
            dayValues.add(date.toString("yyyy年MM月dd日"));
            // The entry equal to currentDate is labelled "今天"; the others show month, day and
            // weekday.
            if (date.isEqual(currentDate)) {
                dayLabels.add("今天");
            } else {
                dayLabels.add(date.toString("MM月dd日 " + date.dayOfWeek().getAsShortText(Locale.CHINA)));
            }
        }
        for (int i = 0; i < 24; i++) {
            // The date part is only a placeholder; the hour is formatted to two digits, e.g. 7
            // becomes "07".
            DateTime time = new DateTime(1000, 1, 1, i, 0);
            hourLabels.add(time.toString("HH"));
        }
        for (int i = 0; i < 60; i += 5) {
            DateTime time = new DateTime(1000, 1, 1, 0, i);
            minuteLabels.add(time.toString("mm"));
        }
        dateIndex = dateList.indexOf(currentDate);
        // hourLabels runs 0 to 23 in order, so the hour itself is its index.
        hourIndex = currentDate.getHourOfDay();
        // Rounds up to the next 5-minute slot, e.g. minute 42 gives 8 with remainder 2, so index
        // 9, shown as "45".
        minuteIndex = currentDate.getMinuteOfHour() / 5;
        if ((currentDate.getMinuteOfHour() % 5) > 0) {
            minuteIndex++;
        }


        initDayWheel();
        initHourWheel();
        initMinuteWheel();
    }


    /**
     * With no listener set, confirm only dismisses.
     */
    public void setListener(ISelectedDateTime listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            if (listener != null) {
                listener.getDateTime(selectedDate);
            }
            dismiss();
        }
    }

    public void reSetDate() {
        // Passing null makes setDefaultDateTime use the current time.
        setDefaultDateTime(null);
    }

    public void setDefaultDateTime(DateTime dateTime) {
        if (dateTime == null) {
            dateTime = DateTime.now();
        }
        // The header and selectedDate take the exact time before rounding, so the wheels may show
        // a later time than is returned.
        showCurrentTime(dateTime);
        if (dateTime.getMinuteOfHour() > 55) {
            // Rounding can cross midnight, e.g. 23:57 becomes 00:00 the next day. The day lookup
            // below uses the rounded value, so the day wheel moves too.
            dateTime = dateTime.plusMinutes(60 - dateTime.getMinuteOfHour());
        }
        // Days are matched by formatted date string rather than instant, so the time of day does
        // not matter. A day outside the four-year range falls back to the first entry.
        dateIndex = dayValues.indexOf(dateTime.toString("yyyy年MM月dd日"));
        if (dateIndex == -1) {
            dateIndex = 0;
        }
        hourIndex = dateTime.getHourOfDay();
        minuteIndex = dateTime.getMinuteOfHour() / 5;
        if ((dateTime.getMinuteOfHour() % 5) > 0) {
            minuteIndex++;
        }
        dayWheel.setSelection(dateIndex);
        hourWheel.setSelection(hourIndex);
        minuteWheel.setSelection(minuteIndex);
    }

    /**
     * 设置滚轮样式
     *
     * @return
     */
    private WheelView.WheelViewStyle createWheelStyle() {
        // getContext is used here, while the wheel setups use the stored context.
        WheelView.WheelViewStyle wheelViewStyle = new WheelView.WheelViewStyle();
        wheelViewStyle.selectedTextSize = 20;
        wheelViewStyle.selectedTextColor = Color.parseColor("#46a6ff");
        wheelViewStyle.backgroundColor = Color.WHITE;
        wheelViewStyle.textColor = Color.parseColor("#4d000000");
        wheelViewStyle.textSize = 14;
        wheelViewStyle.holoBorderWidth = DensityUtil.dip2px(getContext(), 0.33f);
        wheelViewStyle.holoBorderColor = Color.parseColor("#E3E3E3");

        return wheelViewStyle;
    }

    /**
     * 初始化分钟的滚轮
     */
    private void initMinuteWheel() {
        minuteWheel.setLoop(true);
        minuteWheel.setWheelSize(3);
        minuteWheel.setSkin(WheelView.Skin.Holo);
        minuteWheel.setStyle(createWheelStyle());
        // The adapter is set before the data here; the other wheels set the data first.
        minuteWheel.setWheelAdapter(new ArrayWheelAdapter(context));
        minuteWheel.setWheelData(minuteLabels);
        minuteWheel.setSelection(minuteIndex);
        minuteWheel.setExtraText("分", Color.parseColor("#46a6ff"), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 25));
        minuteWheel.setOnWheelItemSelectedListener(new TimePickerMinuteSelectListener(this));
    }

    /**
     * 初始化小时滚轮
     */
    private void initHourWheel() {
        hourWheel.setLoop(true);
        hourWheel.setWheelSize(3);
        hourWheel.setSkin(WheelView.Skin.Holo);
        hourWheel.setStyle(createWheelStyle());
        hourWheel.setWheelData(hourLabels);
        hourWheel.setExtraText("时", Color.parseColor("#46a6ff"), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 25));
        hourWheel.setWheelAdapter(new ArrayWheelAdapter(context));
        hourWheel.setSelection(hourIndex);
        hourWheel.setOnWheelItemSelectedListener(new TimePickerHourSelectListener(this));
    }

    /**
     * 初始化日期的滚轮
     */
    private void initDayWheel() {
        // Unlike the hour and minute wheels, this one does not loop, so scrolling stops at the
        // ends of the day range.
        dayWheel.setLoop(false);
        dayWheel.setWheelSize(3);
        dayWheel.setSkin(WheelView.Skin.Holo);
        dayWheel.setStyle(createWheelStyle());
        dayWheel.setWheelData(dayLabels);
        dayWheel.setWheelAdapter(new ArrayWheelAdapter(context));
        dayWheel.setSelection(dateIndex);
        dayWheel.setOnWheelItemSelectedListener(new TimePickerDaySelectListener(this));
    }

    /**
     * Receives selectedDate when confirm is tapped.
     */
    public interface ISelectedDateTime {
        void getDateTime(DateTime dateTime);
    }
}
