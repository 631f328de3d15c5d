/*
 * Writes the chosen position and day string into the dialog through its static setters before
 * calling refreshDateText. This order means the header is rebuilt from the new values rather than
 * from the previous day.
 */
package zenvolor;

import com.calvenia.dialog.BbDatePickerDialog2;
import com.calvenia.view.wheelview.widget.WheelView;

/**
 * Day wheel of BbDatePickerDialog2: keeps the day and shows it in the header.
 */
public class DatePickerDaySelectListener implements WheelView.OnWheelItemSelectedListener<String> {

    final BbDatePickerDialog2 dialog;

    public DatePickerDaySelectListener(BbDatePickerDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position, String item) {
        BbDatePickerDialog2.setDayIndex(dialog, position);
        BbDatePickerDialog2.setSelectedDay(dialog, item);
        BbDatePickerDialog2.refreshDateText(dialog);
    }
}
