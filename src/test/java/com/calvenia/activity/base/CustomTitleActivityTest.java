/*
 * Drives CustomTitleActivity and CustomWebTitleActivity through small subclasses under
 * Robolectric. The tests check that the title and content appear and that the content ends up
 * inside the base layout's container. They also check that the title bar's buttons answer taps and
 * line up at its right end, that the scroll theme wraps the content and gates the bottom
 * container, and that the web screen can hide and show its bar.
 */
package com.calvenia.activity.base;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calvenia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomTitleActivityTest {

    public static class Screen extends CustomTitleActivity {
        /**
         * Counts taps routed to the right image button's callback.
         */
        int rightTaps;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Content is set before super.onCreate, and the assertions later find it inside
            // main_layout or sc_container, so the base onCreate moves what was set into its own
            // frame.
            setContentView(android.R.layout.simple_list_item_1);
            super.onCreate(savedInstanceState);
            setTitle("标题");
            ((TextView) findViewById(android.R.id.text1)).setText("内容");
        }

        @Override
        public void onTitleBarRightImgBtnClick() {
            rightTaps++;
        }
    }

    /**
     * Overriding fillTheme to return true selects the layout that has a scroll container and a
     * bottom container.
     */
    public static class ScrollScreen extends Screen {
        @Override
        protected boolean fillTheme() {
            return true;
        }
    }

    public static class WebScreen extends CustomWebTitleActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            setContentView(android.R.layout.simple_list_item_1);
            super.onCreate(savedInstanceState);
        }
    }

    private static void assertShown(Screen screen, int id, String text) {
        TextView view = (TextView) screen.findViewById(id);
        assertTrue(view.isShown());
        assertEquals(text, view.getText().toString());
    }

    @Test
    public void showsTitleAndContentAndAnswersTheBarsButtons() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertShown(screen, R.id.title_bar_title, "标题");
        assertShown(screen, android.R.id.text1, "内容");
        assertSame(screen.findViewById(R.id.main_layout), screen.findViewById(android.R.id.text1).getParent());
        // The right image button stays hidden until a source is set.
        assertEquals(View.GONE, screen.findViewById(R.id.title_right_img_btn).getVisibility());

        screen.setTitleBarRightImageBtnSrc(R.drawable.ic_dis_default);
        assertTrue(screen.findViewById(R.id.title_right_img_btn).performClick());
        assertEquals(1, screen.rightTaps);

        assertTrue(screen.findViewById(R.id.title_back_btn).isShown());
        screen.findViewById(R.id.title_back_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rightTextMenuAndSecondImageSitAtTheBarsRightEndWhileTheirAnchorsAreGone() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        View bar = screen.findViewById(R.id.title_bar_web_custom);
        View text = screen.findViewById(R.id.title_right_btn);
        View secondImage = screen.findViewById(R.id.right_img_toLeft_img_btn);

        screen.setTitleBarRightBtnText("保存");
        // Idles the looper so the bar is laid out before positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        // With no right image, the text button's right edge meets the bar's right edge.
        assertEquals(bar.getWidth(), text.getRight());
        assertTrue(text.getLeft() >= screen.findViewById(R.id.title_back_btn).getRight());

        screen.setTitleBarRightImageBtnSrc(R.drawable.ic_dis_default);
        screen.setTitleBarRightBtnText("保存");
        shadowOf(Looper.getMainLooper()).idle();
        // With the image shown, the text sits just left of it.
        assertEquals(screen.findViewById(R.id.title_right_img_btn).getLeft(), text.getRight());

        // Passing -1 and null clears the image and the text, leaving the second image to take the
        // right end.
        screen.setTitleBarRightImageBtnSrc(-1);
        screen.setTitleBarRightBtnText(null);
        screen.setRightImgToLeftImgBtnSrc(R.drawable.ic_dis_default);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(bar.getWidth(), secondImage.getRight());
    }

    @Test
    public void secondThemeScrollsTheContentAndShowsTheBottomContainer() {
        ScrollScreen screen = Robolectric.buildActivity(ScrollScreen.class).setup().get();
        assertShown(screen, R.id.title_bar_title, "标题");
        assertShown(screen, android.R.id.text1, "内容");
        assertSame(screen.findViewById(R.id.sc_container), screen.findViewById(android.R.id.text1).getParent());
        View bottom = screen.findViewById(R.id.ll_bottom_container);
        assertEquals(View.GONE, bottom.getVisibility());

        TextView button = new TextView(screen);
        button.setText("提交");
        screen.addView2BottomContainer(button);
        // Before showBottomContainer is called, the view is not added at all.
        assertEquals(0, ((android.view.ViewGroup) bottom).getChildCount());
        screen.showBottomContainer();
        // The same view can be added now because the first call left it without a parent.
        screen.addView2BottomContainer(button);
        assertTrue(button.isShown());
    }

    @Test
    public void webScreenHidesAndShowsItsBar() {
        WebScreen screen = Robolectric.buildActivity(WebScreen.class).setup().get();
        View bar = screen.findViewById(R.id.title_bar_web_custom);
        assertTrue(bar.isShown());
        // hideTitleBar uses GONE, not INVISIBLE.
        screen.hideTitleBar();
        assertEquals(View.GONE, bar.getVisibility());
        screen.showTitleBar();
        assertTrue(bar.isShown());
    }
}
