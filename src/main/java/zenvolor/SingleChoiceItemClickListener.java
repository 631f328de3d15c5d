/*
 * Listener for the single-choice dialog that toasts the chosen item's content text, using the
 * dialog demo activity as context.
 */
package zenvolor;

import android.widget.Toast;

import com.calvenia.dialog.BbSingleChoiceListDialog;
import com.sample.DialogDemoActivity;

/**
 * A choice in the dialog catalogue's single-choice dialog: a toast naming the choice.
 */
public class SingleChoiceItemClickListener implements BbSingleChoiceListDialog.OnItemClickListener {
    final DialogDemoActivity activity;

    public SingleChoiceItemClickListener(DialogDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, BbSingleChoiceListDialog.SingleChoiceItem item) {
        // Reads only item.content; the position argument is not used.
        Toast.makeText(activity, "选择了" + item.content, Toast.LENGTH_SHORT).show();
    }
}
