/*
 * Stores the position and day text on BbDatePickerDialog4 through its static setters, then calls
 * refreshDateText. A day change never touches the month or year values.
 */
package zenvolor;

import com.calvenia.dialog.BbDatePickerDialog4;
import com.calvenia.view.wheelview.widget.WheelView;

/**
 * Day wheel of BbDatePickerDialog4: keeps the day and refreshes the date text.
 */
public class DayWheelListener implements WheelView.OnWheelItemSelectedListener<String> {

    final BbDatePickerDialog4 dialog;

    public DayWheelListener(BbDatePickerDialog4 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position, String item) {
        BbDatePickerDialog4.setDayIndex(dialog, position);
        BbDatePickerDialog4.setDay(dialog, item);
        BbDatePickerDialog4.refreshDateText(dialog);
    }
}
