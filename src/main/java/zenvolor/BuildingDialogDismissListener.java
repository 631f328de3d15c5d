/*
 * Click listener bound to one BbBuildingDialog at construction. Every click it receives dismisses
 * that same dialog, whichever view sent it.
 */
package zenvolor;

import android.view.View;

import com.calvenia.dialog.BbBuildingDialog;

/**
 * A tap anywhere on BbBuildingDialog closes it.
 */
public class BuildingDialogDismissListener implements View.OnClickListener {

    final BbBuildingDialog dialog;

    public BuildingDialogDismissListener(BbBuildingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
