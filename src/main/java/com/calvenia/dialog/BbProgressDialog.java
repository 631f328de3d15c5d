/*
 * setMessage also makes the message row visible, whatever state the layout starts in.
 */
package com.calvenia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvenia.R;

/**
 * 加载框：转圈和一行提示语。A tap outside does not close it; the back key does.
 */
public class BbProgressDialog extends Dialog {

    private TextView messageView;

    public BbProgressDialog(Context context) {
        // Uses BaseDialogStyle, like the bottom dialogs, and the same dialog_progress layout as
        // BbProgressDialog1.
        super(context, R.style.BaseDialogStyle);
        setContentView(R.layout.dialog_progress);
        messageView = (TextView) findViewById(R.id.message);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }
}
