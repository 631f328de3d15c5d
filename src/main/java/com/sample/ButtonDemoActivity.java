/*
 * Builds the button demo screen by inflating its layout and attaching one click listener object to
 * each button. Each listener is given this activity so it can act on it.
 */
package com.sample;

import android.os.Bundle;
import android.view.View;

import com.qihoo360.replugin.loader.a.PluginAppCompatActivity;
import com.calvenia.R;
import com.calvenia.widget.button.BbButtonI;

import zenvolor.ButtonB1ClickListener;
import zenvolor.ButtonCClickListener;
import zenvolor.ButtonClickListener;
import zenvolor.ButtonHClickListener;
import zenvolor.ButtonIClickListener;

public class ButtonDemoActivity extends PluginAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_button_demo);
        View buttonC = findViewById(R.id.buttonc);
        View button = findViewById(R.id.button);
        View buttonB1 = findViewById(R.id.buttonb1);
        // The cast ties button_i to BbButtonI. The typed reference is later passed to its listener
        // along with the activity, so that listener can work with the button directly.
        BbButtonI buttonI = (BbButtonI) findViewById(R.id.button_i);

        button.setOnClickListener(new ButtonClickListener(this));
        buttonB1.setOnClickListener(new ButtonB1ClickListener(this));
        buttonC.setOnClickListener(new ButtonCClickListener(this));
        findViewById(R.id.button_h).setOnClickListener(new ButtonHClickListener(this));
        buttonI.setOnClickListener(new ButtonIClickListener(this, buttonI));
    }

}
