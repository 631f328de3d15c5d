/*
 * Each click produces a fixed short toast with the dialog demo activity as context; the clicked
 * view is not consulted.
 */
package zenvolor;

import android.view.View;
import android.widget.Toast;

import com.sample.DialogDemoActivity;

/**
 * The dialog catalogue's 确定 button: a toast naming it.
 */
public class DialogPositiveClickListener implements View.OnClickListener {
    final DialogDemoActivity activity;

    public DialogPositiveClickListener(DialogDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(activity, "点击了确定", Toast.LENGTH_SHORT).show();
    }
}
