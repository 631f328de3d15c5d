/*
 * Click listener that shows a short toast over the button demo activity each time it fires,
 * without reading the clicked view.
 */
package zenvolor;

import android.view.View;
import android.widget.Toast;

import com.sample.ButtonDemoActivity;

/**
 * Answers the button demo's 按钮B1.
 */
public class ButtonB1ClickListener implements View.OnClickListener {
    final ButtonDemoActivity activity;

    public ButtonB1ClickListener(ButtonDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(activity, "点击了按钮B1", Toast.LENGTH_SHORT).show();
    }
}
