/*
 * Shows the empty-view layout and attaches a click listener to its BbLoadingView. The listener
 * receives this activity, which also exposes a public count field starting at 0.
 */
package com.sample;

import android.os.Bundle;

import com.qihoo360.replugin.loader.a.PluginAppCompatActivity;
import com.calvenia.R;
import com.calvenia.widget.other.BbLoadingView;

import zenvolor.EmptyViewClickListener;

public class EmptyViewActivity extends PluginAppCompatActivity {
    public int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_activity_empty_view);
        // The cast throws if emptyView is not a BbLoadingView.
        BbLoadingView emptyview = (BbLoadingView) findViewById(R.id.emptyView);
        emptyview.setOnClickListener(new EmptyViewClickListener(this));
    }

}
