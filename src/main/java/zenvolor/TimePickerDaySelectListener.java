/*
 * Rebuilds BbDatePickerDialog3's current time from the chosen day plus the stored hour and minute
 * wheel indices, using Joda-Time's DateTime.
 */
package zenvolor;

import com.calvenia.dialog.BbDatePickerDialog3;
import com.calvenia.view.wheelview.widget.WheelView;

import org.joda.time.DateTime;

/**
 * Day wheel of BbDatePickerDialog3: the picked time becomes that day at the hour and minute the other wheels show.
 */
public class TimePickerDaySelectListener implements WheelView.OnWheelItemSelectedListener<String> {

    final BbDatePickerDialog3 dialog;

    public TimePickerDaySelectListener(BbDatePickerDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position, String item) {
        BbDatePickerDialog3.setDateIndex(dialog, position);
        // position indexes the dialog's date list, so wheel rows must line up one to one with that
        // list.
        DateTime day = BbDatePickerDialog3.getDateList(dialog).get(position);
        // The hour index is the hour itself, and the minute index is multiplied by 5: indices 14
        // and 7 give 14:35 on the chosen day.
        BbDatePickerDialog3.refreshCurrentTime(dialog, new DateTime(day.getYear(), day.getMonthOfYear(), day.getDayOfMonth(),
                BbDatePickerDialog3.getHourIndex(dialog), BbDatePickerDialog3.getMinuteIndex(dialog) * 5));
    }
}
