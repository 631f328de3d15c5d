/*
 * Forwards each settled year on the year-and-month picker into the dialog, storing both the wheel
 * position and its text, then redraws the date header.
 */
package zenvolor;

import com.calvenia.dialog.BbDatePickerDialog1;
import com.calvenia.view.wheelview.widget.WheelView;

/**
 * Year wheel of BbDatePickerDialog1: keeps the year the wheel settled on and shows it in the header.
 */
public class YearWheelSelectListener implements WheelView.OnWheelItemSelectedListener<String> {

    final BbDatePickerDialog1 dialog;

    public YearWheelSelectListener(BbDatePickerDialog1 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position, String item) {
        BbDatePickerDialog1.setYearIndex(dialog, position);
        BbDatePickerDialog1.setSelectedYear(dialog, item);
        // Runs last so the header reads the values just stored.
        BbDatePickerDialog1.refreshDateText(dialog);
    }
}
