/*
 * Shows a short toast in the button demo activity on every click it receives, ignoring which view
 * sent the click.
 */
package zenvolor;

import android.view.View;
import android.widget.Toast;

import com.sample.ButtonDemoActivity;

/**
 * Answers the button demo's 按钮C.
 */
public class ButtonCClickListener implements View.OnClickListener {
    final ButtonDemoActivity activity;

    public ButtonCClickListener(ButtonDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(activity, "点击了按钮C", Toast.LENGTH_SHORT).show();
    }
}
