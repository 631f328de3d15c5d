/*
 * Each click on the view this listener is set on shows a short toast with a fixed message, using
 * the held demo activity as the toast's context.
 */
package zenvolor;

import android.view.View;
import android.widget.Toast;

import com.sample.ButtonDemoActivity;

/**
 * Answers the button demo's 按钮H.
 */
public class ButtonHClickListener implements View.OnClickListener {
    final ButtonDemoActivity activity;

    public ButtonHClickListener(ButtonDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(activity, "点击了按钮H", Toast.LENGTH_SHORT).show();
    }
}
