/*
 * Stores the month position and text through the dialog's static setters, then calls
 * refreshDayWheel and after it refreshDateText. The header is rebuilt only after the day wheel has
 * been refitted to the new month, so both reflect the same month.
 */
package zenvolor;

import com.calvenia.dialog.BbDatePickerDialog2;
import com.calvenia.view.wheelview.widget.WheelView;

/**
 * Month wheel of BbDatePickerDialog2: keeps the month, fits the day wheel to its length, then refreshes the header.
 */
public class DatePickerMonthSelectListener implements WheelView.OnWheelItemSelectedListener<String> {

    final BbDatePickerDialog2 dialog;

    public DatePickerMonthSelectListener(BbDatePickerDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position, String item) {
        BbDatePickerDialog2.setMothIndex(dialog, position);
        BbDatePickerDialog2.setSelectedMonth(dialog, item);
        BbDatePickerDialog2.refreshDayWheel(dialog);
        BbDatePickerDialog2.refreshDateText(dialog);
    }
}
