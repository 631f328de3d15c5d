/*
 * Builds a new DateTime from the selected date, the stored hour index and the chosen minute
 * position, and hands it to refreshCurrentTime.
 */
package zenvolor;

import com.calvenia.dialog.BbDatePickerDialog3;
import com.calvenia.view.wheelview.widget.WheelView;

import org.joda.time.DateTime;

/**
 * Minute wheel of BbDatePickerDialog3 (steps of 5): the picked time gets that minute, on the day and at the hour shown.
 */
public class TimePickerMinuteSelectListener implements WheelView.OnWheelItemSelectedListener<String> {

    final BbDatePickerDialog3 dialog;

    public TimePickerMinuteSelectListener(BbDatePickerDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position, String item) {
        BbDatePickerDialog3.setMinuteIndex(dialog, position);
        DateTime date = BbDatePickerDialog3.getSelectedDate(dialog);
        // position * 5 gives the minute, so position 11 gives 55. A position of 12 or more would
        // give 60 or above, which the DateTime constructor rejects with an exception.
        BbDatePickerDialog3.refreshCurrentTime(dialog, new DateTime(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth(),
                BbDatePickerDialog3.getHourIndex(dialog), position * 5));
    }
}
