/*
 * Base class for the party screen tests. Around every test it starts the host services, keeps the
 * returned party server for inspection, and stops them afterward. Its static helpers wait for
 * asynchronous server answers by turning the main looper, find shown text anywhere under a view,
 * and tap it. Subclasses launch a screen, call waitFor until the expected rows or messages appear,
 * then drive the UI with tapText.
 */
package com.ralnetor.zenvolor;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.concurrent.Callable;

import host.HostServices;
import host.PartyServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A party screen test: the host's settings provider and the party server stand-in run around
 * each test; waiting for the server's answers, and tapping what a screen shows.
 */
public abstract class PartyTesting {

    /**
     * Fresh for each test. Tests read its request log, ask it for its base URL, or stop it to
     * force network failures.
     */
    protected PartyServer server;

    @Before
    public void startServer() throws Exception {
        server = HostServices.start();
    }

    @After
    public void stopServer() {
        HostServices.stop();
    }

    /** Runs the main looper, where Volley answers, until the condition holds. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Gives up after 300 rounds of 10 ms looper time plus a real 10 ms sleep each, roughly
        // three seconds. Answers are produced on another thread before being posted to the main
        // looper. The final check fails the test instead of returning quietly.
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("not in time", done.call());
    }

    /** The shown text view under root that shows the text. */
    public static TextView findText(View root, String text) {
        // Depth-first search in child order that returns the first match. contentEquals also
        // matches spanned text, and isShown skips views inside a hidden ancestor. Returns null
        // when nothing matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the nearest view that takes taps around the text, as a finger would. */
    public static void tapText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no " + text, view);
        // Text usually sits inside a clickable row or button container, so this climbs the parents
        // until it reaches one that takes clicks.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs whatever the click posted, such as starting an activity or showing a dialog, before
        // the caller checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
