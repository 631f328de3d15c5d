/*
 * Forwards each settled year on the four-wheel date picker into the dialog, then refits its day
 * wheel and redraws its date header, in that order.
 */
package zenvolor;

import com.calvenia.dialog.BbDatePickerDialog4;
import com.calvenia.view.wheelview.widget.WheelView;

/**
 * Year wheel of BbDatePickerDialog4: keeps the year, fits the day wheel to the month's length, then refreshes the date text.
 */
public class YearWheelListener implements WheelView.OnWheelItemSelectedListener<String> {

    final BbDatePickerDialog4 dialog;

    public YearWheelListener(BbDatePickerDialog4 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position, String item) {
        BbDatePickerDialog4.setYearIndex(dialog, position);
        BbDatePickerDialog4.setYear(dialog, item);
        // The year must be stored first so the day count follows it: 29 February 2024 moved to
        // 2025 shows 28 February.
        BbDatePickerDialog4.syncDayCount(dialog);
        BbDatePickerDialog4.refreshDateText(dialog);
    }
}
