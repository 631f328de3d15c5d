/*
 * Stores the year position and text first, then calls refreshDayWheel on every year change, even
 * when the month is not February. refreshDateText comes last, so the header reads the day as it
 * stands after the day wheel has been refitted.
 */
package zenvolor;

import com.calvenia.dialog.BbDatePickerDialog2;
import com.calvenia.view.wheelview.widget.WheelView;

/**
 * Year wheel of BbDatePickerDialog2: keeps the year, fits the day wheel to the month's length (February of a leap year), then refreshes the header.
 */
public class DatePickerYearSelectListener implements WheelView.OnWheelItemSelectedListener<String> {

    final BbDatePickerDialog2 dialog;

    public DatePickerYearSelectListener(BbDatePickerDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position, String item) {
        BbDatePickerDialog2.setYearIndex(dialog, position);
        BbDatePickerDialog2.setSelectedYear(dialog, item);
        BbDatePickerDialog2.refreshDayWheel(dialog);
        BbDatePickerDialog2.refreshDateText(dialog);
    }
}
