/*
 * Shows a full-screen dialog with no dimming behind it, drawn on a mostly opaque white panel
 * inflated from a layout. Both constructors store the context and then call setupView. setupView
 * inflates the layout, installs it and sets the window size. It lets the dialog close on back
 * press or an outside tap, and hands the root view a click listener built with the dialog.
 */
package com.calvenia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calvenia.R;

import zenvolor.BuildingDialogDismissListener;

public class BbBuildingDialog extends Dialog {

    /**
     * Kept only so setupView can inflate the layout; it is set before setupView runs in both
     * constructors.
     */
    private Context context;

    public BbBuildingDialog(Context context) {
        // The one-argument form always uses the transparent dialog style.
        super(context, R.style.DialogTransparentStyle);
        this.context = context;
        setupView();

    }

    public BbBuildingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setupView();
    }


    private void setupView() {
        // s设置 界面
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the window attributes set below decide the size.
        View view = inflater.inflate(R.layout.dialog_build, null);
        View layoutBuild = view.findViewById(R.id.layout_build);
        // 设置背景颜色
        layoutBuild.setBackgroundColor(Color.parseColor("#e6ffffff"));
        setContentView(view);

        // 设置点击取消
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        // 设置 属性
        Window window = this.getWindow();
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        window.setDimAmount(0);// 设置灰度
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Changes to the copied attributes take effect only once they are written back here.
        window.setAttributes(lp);
        // 设置点击关闭事件
        view.setOnClickListener(new BuildingDialogDismissListener(this));
    }
}
