/*
 * Writes the hour position and string into BbDatePickerDialog4, then calls refreshTimeText,
 * leaving the date text as it was.
 */
package zenvolor;

import com.calvenia.dialog.BbDatePickerDialog4;
import com.calvenia.view.wheelview.widget.WheelView;

/**
 * Hour wheel of BbDatePickerDialog4: keeps the hour and refreshes the time text.
 */
public class HourWheelListener implements WheelView.OnWheelItemSelectedListener<String> {

    final BbDatePickerDialog4 dialog;

    public HourWheelListener(BbDatePickerDialog4 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position, String item) {
        BbDatePickerDialog4.setHourIndex(dialog, position);
        BbDatePickerDialog4.setHour(dialog, item);
        BbDatePickerDialog4.refreshTimeText(dialog);
    }
}
