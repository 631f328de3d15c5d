/*
 * Bottom dialog with three looping wheels for year, month and day; the positive button reports the
 * three strings, e.g. "2024", "02", "29". initView fills the lists, selects today and wires each
 * wheel to a selection listener built with the dialog. updateDayWheel keeps dayList matched to the
 * length of the chosen month by trimming or extending it in place and clamping the selected day.
 * Static setters and refresh helpers let outside code write the index and value fields, rebuild
 * the day wheel and redraw the date label.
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

import zenvolor.DatePickerYearSelectListener;
import zenvolor.DatePickerMonthSelectListener;
import zenvolor.DatePickerDaySelectListener;

public class BbDatePickerDialog2 extends BbBaseBottomDialog implements View.OnClickListener {

    private TextView date;
    private TextView time;

    private WheelView year;
    private WheelView moth;
    private WheelView day;

    private Button positiveButton;
    private Button negativeButton;
    private onPositiveListener positiveListener;
    private View.OnClickListener negativeListener;

    private int yearIndex;
    private int mothIndex;
    /**
     * Position of valueDay in dayList.
     */
    private int dayIndex;

    private String valueYear;
    private String valueMoth;
    /**
     * Two-digit day string such as "05", handed to the positive listener.
     */
    private String valueDay;


    private ArrayList<String> yearList;
    private ArrayList<String> mothList;
    /**
     * Starts with 31 entries; updateDayWheel shrinks or grows it to the month's length.
     */
    private ArrayList<String> dayList;


    public BbDatePickerDialog2(Context context) {
        super(context);
        initView();
    }

    public BbDatePickerDialog2(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    @Override
    protected void initView() {
        // The lists must be filled before the wheels are set up, because each wheel takes its list
        // and starting index from them.
        setContentView(R.layout.dialog_date_time_2);

        date = (TextView) findViewById(R.id.date);
        time = (TextView) findViewById(R.id.time);
        year = (WheelView) findViewById(R.id.year);
        moth = (WheelView) findViewById(R.id.moth);
        day = (WheelView) findViewById(R.id.day);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        yearList = new ArrayList<>();
        mothList = new ArrayList<>();
        dayList = new ArrayList<>();

        initDateData();
        initYearWheel();
        initMonthWheel();
        initDayWheel();
    }

    /**
     * These static setters return their argument, so a caller can use the value inline.
     */
    public static int setYearIndex(BbDatePickerDialog2 dialog, int yearIndex) {
        dialog.yearIndex = yearIndex;
        return yearIndex;
    }

    public static int setMothIndex(BbDatePickerDialog2 dialog, int mothIndex) {
        dialog.mothIndex = mothIndex;
        return mothIndex;
    }

    public static int setDayIndex(BbDatePickerDialog2 dialog, int dayIndex) {
        dialog.dayIndex = dayIndex;
        return dayIndex;
    }

    public static String setSelectedYear(BbDatePickerDialog2 dialog, String selectedYear) {
        dialog.valueYear = selectedYear;
        return selectedYear;
    }

    public static String setSelectedMonth(BbDatePickerDialog2 dialog, String selectedMoth) {
        dialog.valueMoth = selectedMoth;
        return selectedMoth;
    }

    public static String setSelectedDay(BbDatePickerDialog2 dialog, String selectedDay) {
        dialog.valueDay = selectedDay;
        return selectedDay;
    }

    public void setPositiveBtText(String text) {
        if (!TextUtils.isEmpty(text)) {
            positiveButton.setText(text);
        }
    }

    public void setNegativeBtText(String text) {
        if (!TextUtils.isEmpty(text)) {
            negativeButton.setText(text);
        }
    }

    public void setButtonClickListener(onPositiveListener positiveListener, View.OnClickListener negativeListener) {
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public void onClick(View v) {
        // Positive dismisses first and then reports the three values. Negative calls its listener
        // before dismissing.
        if (v.getId() == R.id.positiveButton) {
            dismiss();
            if (positiveListener != null) {
                positiveListener.onClick(valueYear, valueMoth, valueDay);
            }
        } else if (R.id.negativeButton == v.getId()) {
            if (negativeListener != null) {
                negativeListener.onClick(v);
            }
            dismiss();
        }
    }

    /**
     * 初始化数据
     */
    private void initDateData() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so add 1 to get 1 to 12.
        int currentMoth = calendar.get(Calendar.MONTH) + 1;
        // DAY_OF_MONTH counts from 1, matching the padded entries "01" to "31".
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // 2007 up to 2027, or up to the current year when that is later.
        for (int i = 2007; i < Math.max(2028, currentYear + 1); i++) {
            yearList.add(String.valueOf(i));
        }
        for (int i = 1; i < 13; i++) {
            mothList.add(String.format("%1$02d", i));
        }
        for (int i = 1; i < 32; i++) {
            // All 31 days are listed at first, whatever the current month; they are only fitted
            // later by updateDayWheel.
            dayList.add(String.format("%1$02d", i));
        }

        valueYear = String.valueOf(currentYear);
        valueMoth = String.format("%1$02d", currentMoth);
        valueDay = String.format("%1$02d", currentDay);

        yearIndex = yearList.indexOf(valueYear);
        mothIndex = mothList.indexOf(valueMoth);
        dayIndex = dayList.indexOf(valueDay);
    }


    /***
     * 判断一个月有多少天
     *
     * @param year  //年
     * @param month //月
     * @return //多少天
     */
    private int getDaysInMonth(int year, int month) {
        // Months outside 1 to 12 fall to the default branch and get 30 days.
        int days = 0;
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
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                // Any year divisible by 4 gets 29 days, e.g. 2024 gives 29 and 2023 gives 28. From
                // 2007 up to 2099 this matches the calendar.
                days = (year % 4 == 0) ? 29 : 28;
                break;
            default:
                days = 30;
                break;
        }
        return days;
    }

    private void initYearWheel() {
        year.setLoop(true);
        year.setWheelSize(3);
        year.setSkin(WheelView.Skin.Holo);
        year.setStyle(createWheelStyle());
        year.setExtraText("年", Color.parseColor("#46a6ff"), DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 35));
        year.setWheelData(yearList);
        year.setWheelAdapter(new ArrayWheelAdapter(mContext));
        year.setSelection(yearIndex);
        year.setOnWheelItemSelectedListener(new DatePickerYearSelectListener(this));
    }

    private void initMonthWheel() {
        moth.setLoop(true);
        moth.setWheelSize(3);
        moth.setSkin(WheelView.Skin.Holo);
        moth.setStyle(createWheelStyle());
        moth.setExtraText("月", Color.parseColor("#46a6ff"), DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 25));
        moth.setWheelData(mothList);
        moth.setWheelAdapter(new ArrayWheelAdapter(mContext));
        moth.setSelection(mothIndex);
        moth.setOnWheelItemSelectedListener(new DatePickerMonthSelectListener(this));
    }

    private void updateDayWheel() {
        // Integer.valueOf parses the padded strings, e.g. "03" gives 3.
        int days = getDaysInMonth(Integer.valueOf(valueYear),
                Integer.valueOf(valueMoth));
        int size = dayList.size();
        // Nothing changes, including the wheel selection, when the list already has the right
        // length.
        if (days != size) {
            if (size > days) {
                while (size > days) {
                    // Removes by value, not by position. Sizes above 28 are always two digits, so
                    // String.valueOf matches the padded entry, e.g. going to February 2023 removes
                    // "31", "30" and "29".
                    dayList.remove(String.valueOf(size));
                    size--;
                }
            } else {
                // Starts at the first missing day. Example: going from 28 to 31 days adds "29",
                // "30" and "31".
                size += 1;
                while (size < days + 1) {
                    dayList.add(String.valueOf(size));
                    size++;
                }
            }
            // Clamps a day past the new end to the last day. Example: index 30 ("31") moving into
            // April becomes index 29 and value "30".
            if (dayIndex > 0 && dayIndex >= dayList.size()) {
                dayIndex = dayList.size() - 1;
                valueDay = dayList.get(dayIndex);
            }
            day.setSelection(dayIndex);
        }

    }

    /**
     * Same wheel setup as year and month, with the "日" unit label.
     */
    private void initDayWheel() {
        day.setLoop(true);
        day.setWheelSize(3);
        day.setSkin(WheelView.Skin.Holo);
        day.setStyle(createWheelStyle());
        day.setExtraText("日", Color.parseColor("#46a6ff"), DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 25));
        day.setWheelData(dayList);
        day.setWheelAdapter(new ArrayWheelAdapter(mContext));
        day.setSelection(dayIndex);
        day.setOnWheelItemSelectedListener(new DatePickerDaySelectListener(this));
    }

    /**
     * These helpers let outside code run the private refresh methods.
     */
    public static void refreshDateText(BbDatePickerDialog2 dialog) {
        dialog.updateDateText();
    }

    public static void refreshDayWheel(BbDatePickerDialog2 dialog) {
        dialog.updateDayWheel();
    }

    private void updateDateText() {
        // Example: "2024", "03", "05" give "2024年03月05日".
        date.setText(String.format("%1$s年%2$s月%3$s日", valueYear, valueMoth, valueDay));
    }


    private WheelView.WheelViewStyle createWheelStyle() {
        WheelView.WheelViewStyle wheelViewStyle = new WheelView.WheelViewStyle();
        wheelViewStyle.selectedTextSize = 20;
        wheelViewStyle.selectedTextColor = Color.parseColor("#46a6ff");
        wheelViewStyle.backgroundColor = Color.WHITE;
        wheelViewStyle.textColor = Color.parseColor("#4d000000");
        wheelViewStyle.textSize = 14;
        wheelViewStyle.holoBorderWidth = DensityUtil.dip2px(mContext, 0.33f);
        wheelViewStyle.holoBorderColor = Color.parseColor("#E3E3E3");
        return wheelViewStyle;
    }

    /**
     * Refills all three lists from today, so dayList goes back to 31 entries before the wheels are
     * reselected.
     */
    public void reSetDateTime() {
        yearList.clear();
        mothList.clear();
        dayList.clear();
        initDateData();
        year.setSelection(yearIndex);
        moth.setSelection(mothIndex);
        day.setSelection(dayIndex);
    }

    public void setDefaultDate(int year, int moth, int day) {
        // Pads month and day so they match the list entries, e.g. (2024, 2, 9) becomes "2024",
        // "02", "09".
        setDefaultDate(String.valueOf(year), String.format("%1$02d", moth), String.format("%1$02d", day));
    }

    /**
     * Each part is checked on its own against its list; the day list is first fitted to the year
     * and month, so a day the month lacks, e.g. "31" in a 30-day month, is ignored.
     */
    public void setDefaultDate(String year, String moth, String day) {
        if (yearList.indexOf(year) != -1) {
            valueYear = year;
            yearIndex = yearList.indexOf(valueYear);
            this.year.setSelection(yearIndex);
        }
        if (mothList.indexOf(moth) != -1) {
            valueMoth = moth;
            mothIndex = mothList.indexOf(valueMoth);
            this.moth.setSelection(mothIndex);
        }
        // This runs after the year and month are set, so the day check below is made against the
        // resized list.
        updateDayWheel();
        if (dayList.indexOf(day) != -1) {
            valueDay = day;
            dayIndex = dayList.indexOf(valueDay);
            this.day.setSelection(dayIndex);
        }
    }

    /**
     * Receives the year and the two-digit month and day as strings.
     */
    public interface onPositiveListener {
        void onClick(String year, String month, String day);
    }
}
