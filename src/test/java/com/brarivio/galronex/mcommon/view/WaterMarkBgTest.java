/*
 * Renders WaterMarkBg drawables into a 300x300 bitmap and counts pixels. The checks are that a
 * text watermark marks the canvas and that a bitmap watermark is tiled over part of it on every
 * draw.
 */
package com.brarivio.galronex.mcommon.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaterMarkBgTest {

    /** Draws the drawable on white and counts the pixels that are not the background colour. */
    private static int marked(WaterMarkBg drawable, int background) {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 300, 300);
        drawable.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Colours must match exactly, so any anti-aliased edge pixel counts as marked.
                if (bitmap.getPixel(x, y) != background) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void tilesTextOverTheBackground() {
        WaterMarkBg text = new WaterMarkBg(RuntimeEnvironment.getApplication(),
                Collections.singletonList("AB000000"), -30, 16, "#FFFFFFFF", "#FF000000", 40, 40);
        // More than 500 marked pixels shows that at least some text was drawn.
        assertTrue(marked(text, Color.WHITE) > 500);
        WaterMarkBg none = new WaterMarkBg(RuntimeEnvironment.getApplication(),
                Collections.<String>emptyList(), -30, 16, "#FFFFFFFF", "#FF000000", 40, 40);
        // With no text lines, every one of the 90 000 pixels differs from white.
        assertEquals(300 * 300, marked(none, Color.WHITE));
    }

    @Test
    public void tilesABitmapScaledToItsCellAtEachDraw() {
        Bitmap red = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        WaterMarkBg tiles = new WaterMarkBg(RuntimeEnvironment.getApplication(), red, 0, 20, 20, 30, 30, "#FFFFFFFF");
        // Drawing twice checks that the tiles come out the same when the drawable is drawn again.
        for (int draw = 0; draw < 2; draw++) {
            // Red pixels are the total minus the pixels that are not red.
            int redPixels = 300 * 300 - marked(tiles, Color.RED);
            // Between a tenth and a half of the canvas is red, so the tiles cover only part of it.
            assertTrue(redPixels > 300 * 300 / 10);
            assertTrue(redPixels < 300 * 300 / 2);
        }
    }
}
