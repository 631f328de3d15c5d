/*
 * Stand-in for the plug-in framework's activity base class (the framework itself is the host's
 * and is not part of this project). A plain android.app.Activity, nothing more.
 */
package com.qihoo360.replugin.loader.a;

import android.app.Activity;

/**
 * Extends android.app.Activity directly, whereas the framework's own class of this name extends
 * AppCompatActivity.
 */
public class PluginAppCompatActivity extends Activity {
}
