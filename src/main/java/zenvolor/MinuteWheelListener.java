/*
 * Stores the minute position and string on BbDatePickerDialog4 before calling refreshTimeText, so
 * the time text is rebuilt from the newly chosen minute.
 */
package zenvolor;

import com.calvenia.dialog.BbDatePickerDialog4;
import com.calvenia.view.wheelview.widget.WheelView;

/**
 * Minute wheel of BbDatePickerDialog4: keeps the minute and refreshes the time text.
 */
public class MinuteWheelListener implements WheelView.OnWheelItemSelectedListener<String> {

    final BbDatePickerDialog4 dialog;

    public MinuteWheelListener(BbDatePickerDialog4 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position, String item) {
        BbDatePickerDialog4.setMinuteIndex(dialog, position);
        BbDatePickerDialog4.setMinute(dialog, item);
        BbDatePickerDialog4.refreshTimeText(dialog);
    }
}
