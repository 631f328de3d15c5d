/*
 * Same layout and theme as BbProgressDialog, but with no setter for the message.
 */
package com.calvenia.dialog;

import android.app.Dialog;
import android.content.Context;

import com.calvenia.R;

/**
 * 只有转圈的加载框。A tap outside does not close it; the back key does.
 */
public class BbProgressDialog1 extends Dialog {

    public BbProgressDialog1(Context context) {
        super(context, R.style.BaseDialogStyle);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
    }
}
