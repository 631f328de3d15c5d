/*
 * Dialog with a title, a message and a single positive button. Only the single-argument
 * constructor inflates the layout and binds the views. setTitle and setMessage need those views,
 * so dialogs made through the other constructors have nothing bound to set text on. Pressing the
 * button dismisses the dialog and then calls the optional listener with the button view. Touching
 * outside does not cancel the dialog.
 */
package com.calvenia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.calvenia.R;

/**
 * 只提供一个确认按钮的弹框
 *
 */
public class BbConfirmDialog extends Dialog implements View.OnClickListener{

    private TextView titleView;

    private TextView messageView;

    private View.OnClickListener positiveClickListener;

    public BbConfirmDialog(@NonNull Context context) {
        // Java requires the this(...) call to come first, so the views are bound only after the
        // themed constructor has run.
        this(context, R.style.ConfirmDialogStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        setContentView(R.layout.dialog_mid_confirm);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        findViewById(R.id.positiveButton).setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    public BbConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BbConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Null is allowed; the button then only dismisses.
     */
    public void setPositiveClickListener(View.OnClickListener listener) {
        positiveClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.positiveButton) {
            // Dismissal starts before the listener runs, so the listener sees a closing dialog and
            // can open another one.
            dismiss();
            if (positiveClickListener != null) {
                positiveClickListener.onClick(v);
            }
        }
    }
}
