/*
 * Builds a dialog from one layout whose title, message, content area and two buttons are found
 * once in the constructor and then changed through setters. Both buttons share this class as their
 * click listener, which dismisses first and then forwards to the listener stored for that button,
 * so a listener runs after the dialog is gone. The divider follows the buttons' visibility each
 * time one is shown or hidden.
 */
package com.calvenia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calvenia.R;

import java.util.List;

/**
 * 通用提示框：标题（不设置则不显示）、提示语或自定义视图，左侧取消、右侧确定两个按钮，每个按钮都可隐藏。
 * A button press dismisses the dialog, then calls that button's listener.
 */
public class BbCustomDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private TextView messageView;
    private ViewGroup contentLayout;
    private Button positiveButton;
    private Button negativeButton;
    private View buttonDivider;

    private View.OnClickListener positiveClickListener;
    private View.OnClickListener negativeClickListener;

    public BbCustomDialog(Context context) {
        this(context, R.style.ConfirmDialogStyle);
    }

    /**
     * The theme argument lets a caller replace ConfirmDialogStyle; the layout must hold every id
     * looked up below.
     */
    public BbCustomDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_custom);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        contentLayout = (ViewGroup) findViewById(R.id.content);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        buttonDivider = findViewById(R.id.button_divider);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the title row.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /** Each entry starts a line of its own. */
    public void setMessage(List<String> messages) {
        // The start alignment stays in place for later setMessage(String) calls; ["Name missing",
        // "Phone missing"] shows as "Name missing\nPhone missing".
        messageView.setGravity(Gravity.START);
        messageView.setText(TextUtils.join("\n", messages));
    }

    /** Shows the view in place of the message. */
    public void setView(View view) {
        // Clears any earlier custom view first, so calling this twice leaves only the last view.
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    public void setPositiveClickListener(View.OnClickListener listener) {
        positiveClickListener = listener;
    }

    public void setNegativeClickListener(View.OnClickListener listener) {
        negativeClickListener = listener;
    }

    public void setShowPositiveButton(boolean show) {
        positiveButton.setVisibility(show ? View.VISIBLE : View.GONE);
        // Runs after the change so that it sees the new visibility.
        updateDivider();
    }

    public void setShowNegativeButton(boolean show) {
        negativeButton.setVisibility(show ? View.VISIBLE : View.GONE);
        updateDivider();
    }

    /** The line between the buttons shows only while both do. */
    private void updateDivider() {
        boolean both = positiveButton.getVisibility() == View.VISIBLE && negativeButton.getVisibility() == View.VISIBLE;
        buttonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    public void setPositiveBtText(String text) {
        positiveButton.setText(text);
    }

    public void setNegativeBtText(String text) {
        negativeButton.setText(text);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Any id other than the positive button's counts as the negative button.
        View.OnClickListener listener = v.getId() == R.id.positiveButton ? positiveClickListener : negativeClickListener;
        // With no listener set, a press just closes the dialog.
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
