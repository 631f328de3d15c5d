/*
 * Combines the chosen hour with the year, month and day of the dialog's selected date and with its
 * minute wheel, then passes the result to refreshCurrentTime.
 */
package zenvolor;

import com.calvenia.dialog.BbDatePickerDialog3;
import com.calvenia.view.wheelview.widget.WheelView;

import org.joda.time.DateTime;

/**
 * Hour wheel of BbDatePickerDialog3: the picked time gets that hour, on the day and at the minute shown.
 */
public class TimePickerHourSelectListener implements WheelView.OnWheelItemSelectedListener<String> {

    final BbDatePickerDialog3 dialog;

    public TimePickerHourSelectListener(BbDatePickerDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position, String item) {
        BbDatePickerDialog3.setHourIndex(dialog, position);
        DateTime date = BbDatePickerDialog3.getSelectedDate(dialog);
        // position is used as the hour, so the wheel's rows must run 0 to 23. A minute index of 3
        // gives minute 15.
        BbDatePickerDialog3.refreshCurrentTime(dialog, new DateTime(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth(),
                position, BbDatePickerDialog3.getMinuteIndex(dialog) * 5));
    }
}
