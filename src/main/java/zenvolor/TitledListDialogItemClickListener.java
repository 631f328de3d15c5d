/*
 * Shows a short toast on the given activity whenever a row of a titled list dialog is tapped,
 * naming the row by its number.
 */
package zenvolor;

import android.widget.Toast;

import com.calvenia.dialog.BbListDialog;
import com.sample.DialogDemoActivity;

/**
 * A row of the dialog catalogue's list dialog with a title: a toast naming the row by its place.
 */
public class TitledListDialogItemClickListener implements BbListDialog.OnItemClickListener {
    final DialogDemoActivity activity;

    public TitledListDialogItemClickListener(DialogDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Positions start at 0, so adding 1 shows the first row as 1.
        Toast.makeText(activity, "点击了第" + (position + 1) + "项", Toast.LENGTH_SHORT).show();
    }
}
