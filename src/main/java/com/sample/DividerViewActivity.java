/*
 * Shows the divider demo layout, then uses Joda-Time to log the local hour and minute fourteen
 * minutes from now.
 */
package com.sample;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.qihoo360.replugin.loader.a.PluginAppCompatActivity;
import com.calvenia.R;

import org.joda.time.DateTime;

public class DividerViewActivity extends PluginAppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_divider_view);
        DateTime now = DateTime.now();
        DateTime plusMinutes = now.plusMinutes(14);
        // The parts are not zero-padded, so 8:55 plus 14 minutes logs as 9:9.
        Log.i("DividerViewActivity",plusMinutes.getHourOfDay()+":"+plusMinutes.getMinuteOfHour());
    }
}
