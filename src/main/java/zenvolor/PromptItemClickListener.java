/*
 * Item-click listener for BbNewIndexPromptDialog's list that closes the dialog and passes the
 * tapped position to its optional listener.
 */
package zenvolor;

import android.view.View;
import android.widget.AdapterView;

import com.calvenia.dialog.BbNewIndexPromptDialog;

/**
 * A tap on a row of BbNewIndexPromptDialog closes it, then hands the row's index to the dialog's
 * click listener when one is set.
 */
public class PromptItemClickListener implements AdapterView.OnItemClickListener {

    final BbNewIndexPromptDialog dialog;

    public PromptItemClickListener(BbNewIndexPromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissing first means the dialog is already closing when the callback runs. The
        // listener is fetched twice, once for the null check and once for the call.
        dialog.dismiss();
        if (BbNewIndexPromptDialog.getClickListener(dialog) != null) {
            BbNewIndexPromptDialog.getClickListener(dialog).onClick(position);
        }
    }
}
