/*
 * Records the settled position and month string on BbDatePickerDialog1 through static setters,
 * then calls refreshDateText. No other wheel is changed here.
 */
package zenvolor;

import com.calvenia.dialog.BbDatePickerDialog1;
import com.calvenia.view.wheelview.widget.WheelView;

/**
 * Month wheel of BbDatePickerDialog1: keeps the month the wheel settled on and shows it in the header.
 */
public class MonthWheelSelectListener implements WheelView.OnWheelItemSelectedListener<String> {

    final BbDatePickerDialog1 dialog;

    public MonthWheelSelectListener(BbDatePickerDialog1 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position, String item) {
        BbDatePickerDialog1.setMonthIndex(dialog, position);
        BbDatePickerDialog1.setSelectedMonth(dialog, item);
        BbDatePickerDialog1.refreshDateText(dialog);
    }
}
