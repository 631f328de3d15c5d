/*
 * Robolectric tests of the image banner and its adapter. The first test builds a three-bean banner
 * and checks three things: the dot row marks the current page by disabling its dot, the pager
 * advances one page on its own after about five to six seconds of looper time, and a tap hands the
 * shown bean to the click listener. The second test loads a real red PNG through Glide and checks
 * the pixels of the resulting page bitmap. Both tests move time only by idling the main looper.
 */
package com.calvenia.view.bannerview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.calvenia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CycleImageLayoutTest {

    /**
     * Minimal ICycleImageBean that returns the URL it was constructed with.
     */
    static class Bean implements ICycleImageBean {
        final String url;

        Bean(String url) {
            this.url = url;
        }

        @Override
        public String getPicUrl() {
            return url;
        }
    }

    /**
     * Advances the main looper's clock by the given time and runs every message that falls due in
     * that span. The banner's automatic paging only happens through this.
     */
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lists each dot's enabled flag, e.g. "[false, true, true]". In the assertions the single
     * disabled dot is the one for the current page.
     */
    private static String enabled(ViewGroup dots) {
        List<Boolean> states = new ArrayList<>();
        for (int i = 0; i < dots.getChildCount(); i++) {
            states.add(dots.getChildAt(i).isEnabled());
        }
        return states.toString();
    }

    /**
     * Takes the solid color of the drawable the dot's background currently selects. A disabled dot
     * and an enabled dot give different colors, which the assertion below relies on.
     */
    private static int dotColor(ViewGroup dots, int index) {
        return ((GradientDrawable) dots.getChildAt(index).getBackground().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void bannerOfThreeShowsThreeDotsMovesOnByItselfAndHandsTheTappedBeanOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CycleImageLayout<Bean> banner = new CycleImageLayout<>(activity);
        activity.setContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        List<Bean> beans = Arrays.asList(new Bean(""), new Bean(""), new Bean(""));
        List<Object> tapped = new ArrayList<>();
        banner.initCycleAdapter(beans);
        banner.setOnPageItemClickListener(tapped::add);
        // Lets the first layout and any posted work run so the dot row exists before it is read.
        idle(100);

        ViewGroup dots = (ViewGroup) banner.findViewById(R.id.vp_indicator);
        assertEquals("[false, true, true]", enabled(dots));
        assertNotEquals(dotColor(dots, 0), dotColor(dots, 1));
        ViewPager pager = CycleImageLayout.getPager(banner);
        // Later checks compare against this starting item rather than against 0.
        int first = pager.getCurrentItem();

        // After 4800 ms the item has not changed, but after another 1200 ms it has moved by one.
        // With the earlier 100 ms, the first automatic move therefore falls between 4900 and 6100
        // ms of looper time.
        idle(4800);
        assertEquals(first, pager.getCurrentItem());
        idle(1200);
        assertEquals(first + 1, pager.getCurrentItem());
        assertEquals("[true, false, true]", enabled(dots));

        // Robolectric does not draw, so the pager's scroll is finished by hand before the tap.
        pager.computeScroll();
        pager.computeScroll();
        // A down and an up at the same point, 50 ms apart, inside the 200 px banner. The pager
        // treats this as a click rather than a drag.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 160, 100, 0));
        idle(100);
        // Exactly one callback arrives, and it carries the very bean for page index 1, the page
        // now on screen.
        assertEquals(1, tapped.size());
        assertSame(beans.get(1), tapped.get(0));

        // Another full 5000 ms is enough for the next move, which disables the third dot.
        idle(5000);
        assertEquals(first + 2, pager.getCurrentItem());
        assertEquals("[true, true, false]", enabled(dots));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void styleOnePagesAreDrawnWithRoundedCornersAndABorder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Encodes a 100×50 solid red PNG and serves it from a content URI through the shadow
        // content resolver, so Glide can load it without any network.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap red = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://banner/red.png");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));
        FrameLayout container = new FrameLayout(activity);
        // The container is exactly the bitmap's size, so the loaded bitmap's pixel coordinates
        // below line up with the image's edges and corners.
        activity.setContentView(container, new ViewGroup.LayoutParams(100, 50));
        CycleImageAdapter<Bean> adapter = new CycleImageAdapter<>(activity, Arrays.asList(new Bean(uri.toString())), 1);
        ImageView page = (ImageView) adapter.instantiateItem(container, 0);
        // Glide decodes off the main thread, so each round both idles the looper and sleeps in
        // real time. It tries up to 300 rounds of 10 ms, until the page's drawable becomes a
        // loaded bitmap drawable.
        for (int i = 0; i < 300 && !(page.getDrawable() instanceof GlideBitmapDrawable); i++) {
            idle(10);
            Thread.sleep(10);
        }
        assertTrue(page.getDrawable() instanceof GlideBitmapDrawable);
        Bitmap shown = ((GlideBitmapDrawable) page.getDrawable()).getBitmap();
        // The center stays red and both opposite corners are fully transparent, so the corners are
        // clipped round. The top-edge midpoint carries the border color resource.
        assertEquals(Color.RED, shown.getPixel(50, 25));
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        assertEquals(0, Color.alpha(shown.getPixel(99, 49)));
        assertEquals(activity.getResources().getColor(R.color.col_border), shown.getPixel(50, 0));
    }
}
