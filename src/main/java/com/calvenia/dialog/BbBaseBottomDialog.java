/*
 * Subclasses get a window already pinned to the bottom at full width, and the context kept in
 * mContext for building their views.
 */
package com.calvenia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.calvenia.R;

/**
 * 底部弹框的基类：窗口贴在屏幕底部，与屏幕同宽。The constructors only set up the window; each
 * subclass builds its content in initView, which it calls from its own constructors.
 */
public abstract class BbBaseBottomDialog extends Dialog {

    protected Context mContext;

    public BbBaseBottomDialog(Context context) {
        // The one-argument form uses the shared BaseDialogStyle theme.
        this(context, R.style.BaseDialogStyle);
    }

    public BbBaseBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        Window window = getWindow();
        // The decor is made first: making it sets a floating window back to wrap_content.
        window.getDecorView();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Not called from this constructor, since running it here would reach subclass fields before
     * they are set.
     */
    protected abstract void initView();
}
