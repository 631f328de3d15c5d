/*
 * RePlugin plugin activity that shows a text view with a WaterMarkBg text watermark as its
 * background. onCreate binds the view and installs the watermark before attaching a
 * ButtonClickListener built with this activity. The static methods take an activity argument,
 * which gives that listener access to the private flag and view and to a rebuild of the watermark.
 */
package com.sample;

import android.os.Bundle;
import android.widget.TextView;

import com.brarivio.galronex.mcommon.view.WaterMarkBg;
import com.qihoo360.replugin.loader.a.PluginAppCompatActivity;
import com.calvenia.R;

import java.util.ArrayList;
import java.util.List;

import zenvolor.ButtonClickListener;

public class WaterMarkActivity extends PluginAppCompatActivity{

    private TextView bgTextView;

    private boolean waterMarkHidden;

    // 供按钮监听器访问
    public static boolean isWaterMarkHidden(WaterMarkActivity activity) {
        return activity.waterMarkHidden;
    }

    /**
     * Returns the value it just stored, so a caller can set and test the flag in one expression.
     */
    public static boolean setWaterMarkHidden(WaterMarkActivity activity, boolean waterMarkHidden) {
        activity.waterMarkHidden = waterMarkHidden;
        return waterMarkHidden;
    }

    public static TextView getBgTextView(WaterMarkActivity activity) {
        return activity.bgTextView;
    }

    /**
     * Builds and installs a new drawable with the fixed settings, without reading waterMarkHidden.
     */
    public static void refreshWaterMark(WaterMarkActivity activity) {
        activity.initWaterMark();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_watermark);
        bgTextView = (TextView) findViewById(R.id.bg_tv);
        // bgTextView must be bound before this call, because initWaterMark sets its background.
        initWaterMark();
        findViewById(R.id.button).setOnClickListener(new ButtonClickListener(this));
    }

    private void initWaterMark() {
        List<String> texts = new ArrayList<>();
        texts.add("张三 AB000000");
        // Rotation −30°, 16sp text, opaque white background, black text at alpha 0x4D (77 of 255),
        // 120px horizontal and 180px vertical spacing.
        bgTextView.setBackgroundDrawable(new WaterMarkBg(this, texts,-30, 16, "#FFFFFFFF", "#4D000000", 120, 180));
    }
}
