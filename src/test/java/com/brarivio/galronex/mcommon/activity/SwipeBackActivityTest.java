/*
 * Checks with Robolectric that a swipe-back screen closes after a long drag from its left edge and
 * slides back after a short one. Each test goes through dragTo, which builds a fresh screen, feeds
 * a synthetic touch sequence to its decor view and then runs the main looper so the settle
 * animation can end.
 */
package com.brarivio.galronex.mcommon.activity;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SwipeBackActivityTest {

    public static class Screen extends SwipeBackActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView text = new TextView(this);
            text.setText("swipe me");
            setContentView(text);
        }
    }

    /** Drags from the left edge to the given part of the width and lets go. */
    private Screen dragTo(float part) {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        View decor = screen.getWindow().getDecorView();
        float width = decor.getWidth();
        float y = decor.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        // The finger goes down 2 px from the left edge, so the gesture starts on the edge.
        decor.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 2, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 30 ms apart go in even steps from x=2 to width*part; at width 480 and part
            // 0.6 the fifth move lands at 2+286*5/10=145.
            decor.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 30,
                    MotionEvent.ACTION_MOVE, 2 + (width * part - 2) * i / 10, y, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(start, start + 400, MotionEvent.ACTION_UP, width * part, y, 0));
        // Runs up to 100 frames of 16 ms and stops as soon as the activity is finishing.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        return screen;
    }

    @Test
    public void dragPastThresholdClosesTheScreen() {
        assertTrue(dragTo(0.6f).isFinishing());
    }

    @Test
    public void shortDragSettlesBack() {
        Screen screen = dragTo(0.15f);
        assertFalse(screen.isFinishing());
        // A short drag must leave the swiped child back at left 0.
        assertEquals(0, screen.getSwipeBackLayout().getChildAt(0).getLeft());
    }
}
