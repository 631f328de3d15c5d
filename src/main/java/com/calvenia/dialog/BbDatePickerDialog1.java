/*
 * Bottom dialog with two looping wheels for year and month; the positive button reports the chosen
 * pair as strings such as "2024" and "03". The constructor runs initView, which fills the lists
 * and selects today before wiring each wheel to a selection listener built with the dialog. Each
 * index field and value field pair tracks one wheel, and the value fields are what the positive
 * callback receives. The static setters let code outside the class write those fields and refresh
 * the date label.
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

import zenvolor.YearWheelSelectListener;
import zenvolor.MonthWheelSelectListener;

public class BbDatePickerDialog1 extends BbBaseBottomDialog implements View.OnClickListener {

    private TextView date;

    private WheelView year;
    private WheelView moth;

    private Button positiveButton;
    private Button negativeButton;
    private onPositiveListener positiveListener;
    private View.OnClickListener negativeListener;

    /**
     * Positions in yearList and mothList; yearIndex is -1 when the current year is not in the
     * list.
     */
    private int yearIndex;
    private int mothIndex;

    /**
     * The strings handed to the positive listener; months are always two digits, e.g. "03".
     */
    private String valueYear;
    private String valueMoth;

    private ArrayList<String> yearList;
    private ArrayList<String> mothList;


    /**
     * initView runs inside the constructor, so the buttons and wheels exist before any setter
     * below is called.
     */
    public BbDatePickerDialog1(Context context) {
        super(context);
        initView();
    }

    public BbDatePickerDialog1(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    @Override
    protected void initView() {
        // initData must run before the wheel setup, because each wheel takes its list and starting
        // index from it.
        setContentView(R.layout.dialog_date_time_1);

        date = (TextView) findViewById(R.id.date);
        year = (WheelView) findViewById(R.id.year);
        moth = (WheelView) findViewById(R.id.moth);

        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        yearList = new ArrayList<>();
        mothList = new ArrayList<>();

        initData();
        initYearWheel();
        initMothWheel();
    }

    /**
     * A null or empty text is ignored and the button keeps its current label.
     */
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

    /**
     * Either listener may be null; onClick checks both before use.
     */
    public void setButtonClickListener(onPositiveListener positiveListener, View.OnClickListener negativeListener) {
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public void onClick(View v) {
        // The positive path dismisses first and then reports valueYear and valueMoth. The negative
        // path calls its listener first and dismisses afterwards.
        if (v.getId() == R.id.positiveButton) {
            dismiss();
            if (positiveListener != null) {
                positiveListener.onClick(valueYear, valueMoth);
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
    private void initData() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March comes back as 2 and becomes 3 here.
        int currentMoth = calendar.get(Calendar.MONTH) + 1;
        // Years 2007 to 2027, or to the current year when that is later. Before 2007 yearIndex
        // becomes -1.
        for (int i = 2007; i < Math.max(2028, currentYear + 1); i++) {
            yearList.add(String.valueOf(i));
        }
        for (int i = 1; i < 13; i++) {
            // The "%1$02d" format pads to two digits, e.g. 3 becomes "03", so the list runs "01"
            // to "12".
            mothList.add(String.format("%1$02d", i));
        }

        valueYear = String.valueOf(currentYear);
        valueMoth = String.format("%1$02d", currentMoth);

        // Lookups compare strings, so the month always matches one of the 12 padded entries.
        yearIndex = yearList.indexOf(valueYear);
        mothIndex = mothList.indexOf(valueMoth);

    }

    private void initYearWheel() {
        year.setLoop(true);
        year.setWheelSize(3);
        year.setSkin(WheelView.Skin.Holo);
        year.setStyle(createWheelStyle());
        // Adds the "年" unit label beside the wheel, using the same accent colour as the selected
        // text.
        year.setExtraText("年", Color.parseColor("#46a6ff"), DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 35));
        year.setWheelData(yearList);
        year.setWheelAdapter(new ArrayWheelAdapter(mContext));
        // Starts the wheel on the current year computed in initData.
        year.setSelection(yearIndex);
        year.setOnWheelItemSelectedListener(new YearWheelSelectListener(this));
    }

    private void initMothWheel() {
        moth.setLoop(true);
        moth.setWheelSize(3);
        moth.setSkin(WheelView.Skin.Holo);
        moth.setStyle(createWheelStyle());
        moth.setExtraText("月", Color.parseColor("#46a6ff"), DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 25));
        moth.setWheelData(mothList);
        moth.setWheelAdapter(new ArrayWheelAdapter(mContext));
        moth.setSelection(mothIndex);
        moth.setOnWheelItemSelectedListener(new MonthWheelSelectListener(this));
    }

    private void updateDateText() {
        // Example: year "2024" and month "03" give "2024年03月".
        date.setText(String.format("%1$s年%2$s月", valueYear, valueMoth));
    }

    /**
     * Returns its argument so a caller can use the value inline.
     */
    public static int setYearIndex(BbDatePickerDialog1 dialog, int yearIndex) {
        dialog.yearIndex = yearIndex;
        return yearIndex;
    }

    public static String setSelectedYear(BbDatePickerDialog1 dialog, String selectedYear) {
        dialog.valueYear = selectedYear;
        return selectedYear;
    }

    public static void refreshDateText(BbDatePickerDialog1 dialog) {
        dialog.updateDateText();
    }

    public static int setMonthIndex(BbDatePickerDialog1 dialog, int mothIndex) {
        dialog.mothIndex = mothIndex;
        return mothIndex;
    }

    public static String setSelectedMonth(BbDatePickerDialog1 dialog, String selectedMoth) {
        dialog.valueMoth = selectedMoth;
        return selectedMoth;
    }

    /**
     * A new style object is built for each wheel call.
     */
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
     * Clears and refills the same list objects with today's values, then moves both wheels back to
     * the current year and month.
     */
    public void reSetDateTime() {
        yearList.clear();
        mothList.clear();
        initData();
        year.setSelection(yearIndex);
        moth.setSelection(mothIndex);
    }

    public void setDefaultDate(int year, int moth) {
        // Example: (2024, 3) becomes ("2024", "03") so it can match the padded list entries.
        setDefaultDate(String.valueOf(year), String.format("%1$02d", moth));
    }

    public void setDefaultDate(String year, String moth) {
        // A year or month not in its list is ignored, leaving the earlier value and selection
        // unchanged.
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
    }


    /**
     * Receives the year and the two-digit month as strings.
     */
    public interface onPositiveListener {
        void onClick(String year, String month);
    }
}
