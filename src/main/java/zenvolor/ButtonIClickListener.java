/*
 * Click listener that toasts the BbButtonI's label after a fixed phrase, using the button demo
 * activity as context.
 */
package zenvolor;

import android.view.View;
import android.widget.Toast;

import com.calvenia.widget.button.BbButtonI;
import com.sample.ButtonDemoActivity;

/**
 * Answers the button demo's BbButtonI with the button's own text.
 */
public class ButtonIClickListener implements View.OnClickListener {
    final ButtonDemoActivity activity;
    final BbButtonI button;

    public ButtonIClickListener(ButtonDemoActivity activity, BbButtonI button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // The text is read at click time, so a label changed after setup is the one that appears.
        Toast.makeText(activity, "点击了" + button.getText(), Toast.LENGTH_SHORT).show();
    }
}
