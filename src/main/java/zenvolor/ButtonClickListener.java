/*
 * One listener with two modes chosen by constructor. Built with the button demo activity it shows
 * a toast; built with the watermark activity it toggles that screen's watermark.
 */
package zenvolor;

import android.view.View;
import android.widget.Toast;

import com.sample.ButtonDemoActivity;
import com.sample.WaterMarkActivity;

/**
 * The button of the button demo (a toast) and of the watermark screen, where it takes the
 * watermark off and puts it back.
 */
public class ButtonClickListener implements View.OnClickListener {
    final ButtonDemoActivity buttonActivity;
    final WaterMarkActivity waterMarkActivity;

    /**
     * Each constructor sets exactly one activity field and leaves the other null, and onClick uses
     * that null to pick its mode.
     */
    public ButtonClickListener(ButtonDemoActivity activity) {
        this.buttonActivity = activity;
        this.waterMarkActivity = null;
    }

    public ButtonClickListener(WaterMarkActivity activity) {
        this.buttonActivity = null;
        this.waterMarkActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // setWaterMarkHidden receives the negation of the current state. A true result clears the
        // text view's background drawable, and a false result calls refreshWaterMark to draw the
        // watermark again.
        if (waterMarkActivity == null) {
            Toast.makeText(buttonActivity, "点击了按钮A", Toast.LENGTH_SHORT).show();
        } else if (WaterMarkActivity.setWaterMarkHidden(waterMarkActivity,
                !WaterMarkActivity.isWaterMarkHidden(waterMarkActivity))) {
            WaterMarkActivity.getBgTextView(waterMarkActivity).setBackgroundDrawable(null);
        } else {
            WaterMarkActivity.refreshWaterMark(waterMarkActivity);
        }
    }
}
