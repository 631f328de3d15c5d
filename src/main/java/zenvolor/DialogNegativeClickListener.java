/*
 * Click listener that shows a fixed short toast over the dialog demo activity whenever it fires,
 * regardless of which view was clicked.
 */
package zenvolor;

import android.view.View;
import android.widget.Toast;

import com.sample.DialogDemoActivity;

/**
 * The dialog catalogue's 取消 button: a toast naming it.
 */
public class DialogNegativeClickListener implements View.OnClickListener {
    final DialogDemoActivity activity;

    public DialogNegativeClickListener(DialogDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(activity, "点击了取消", Toast.LENGTH_SHORT).show();
    }
}
