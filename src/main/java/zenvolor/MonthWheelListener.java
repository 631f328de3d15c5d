/*
 * Stores the month position and string, then calls syncDayCount, then refreshDateText. This order
 * lets the day wheel adjust to the new month before the date text is rebuilt from the day it then
 * holds.
 */
package zenvolor;

import com.calvenia.dialog.BbDatePickerDialog4;
import com.calvenia.view.wheelview.widget.WheelView;

/**
 * Month wheel of BbDatePickerDialog4: keeps the month, fits the day wheel to its length, then refreshes the date text.
 */
public class MonthWheelListener implements WheelView.OnWheelItemSelectedListener<String> {

    final BbDatePickerDialog4 dialog;

    public MonthWheelListener(BbDatePickerDialog4 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position, String item) {
        BbDatePickerDialog4.setMonthIndex(dialog, position);
        BbDatePickerDialog4.setMonth(dialog, item);
        BbDatePickerDialog4.syncDayCount(dialog);
        BbDatePickerDialog4.refreshDateText(dialog);
    }
}
