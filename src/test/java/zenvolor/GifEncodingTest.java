/*
 * Builds a 120×90 image from four colours and quantizes it to a palette and one index per pixel.
 * It wraps the LZW-packed indices in a hand-written minimal GIF89a stream and decodes it with
 * ImageIO. Every channel must come back within 12 of the original, and the file must be smaller
 * than one byte per pixel.
 */
package zenvolor;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertTrue;

/**
 * NeuQuant builds the palette, LZWEncoder packs the indexed pixels; the JDK's GIF reader reads
 * the result back.
 */
public class GifEncodingTest {

    private static final int[][] COLOURS = {{250, 20, 20}, {20, 20, 250}, {30, 200, 40}, {240, 240, 240}};

    @Test
    public void anImageEncodesAndItsColoursComeBack() throws Exception {
        int width = 120;
        int height = 90;
        byte[] rgb = new byte[width * height * 3];
        for (int i = 0; i < width * height; i++) {
            // The colour depends on a 7-px column band, a 5-px row band and i % 3, taken mod 4.
            // For example, pixel 0 is colour 0, pixel 1 is colour 1, and pixel 7 is (1+0+1)%4 = 2.
            int[] colour = COLOURS[(i % width / 7 + i / width / 5 + i % 3) % COLOURS.length];
            for (int c = 0; c < 3; c++) {
                rgb[i * 3 + c] = (byte) colour[c];
            }
        }
        NeuQuant quant = new NeuQuant(rgb, rgb.length, 10);
        byte[] palette = quant.process();
        byte[] indexed = new byte[width * height];
        for (int i = 0; i < indexed.length; i++) {
            // & 0xff turns the signed byte back into 0–255, so channels such as 250 don't read as
            // negative.
            indexed[i] = (byte) quant.indexOf(rgb[i * 3] & 0xff, rgb[i * 3 + 1] & 0xff, rgb[i * 3 + 2] & 0xff);
        }

        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        gif.write("GIF89a".getBytes("US-ASCII"));
        writeShort(gif, width);
        writeShort(gif, height);
        // The packed byte 0xF7 sets a global colour table, 8-bit colour resolution and a table of
        // 2^(7+1) = 256 entries. Background index and aspect ratio are 0, and the palette written
        // next must fill the 256-entry table.
        gif.write(new byte[]{(byte) 0xF7, 0, 0});
        gif.write(palette);
        // 0x2C starts the image descriptor: position 0,0, the full size, and packed 0 for no local
        // table and no interlace.
        gif.write(0x2C);
        writeShort(gif, 0);
        writeShort(gif, 0);
        writeShort(gif, width);
        writeShort(gif, height);
        gif.write(0);
        // Indices are 8 bits, matching the 256-entry table.
        new LZWEncoder(width, height, indexed, 8).encode(gif);
        // 0x3B is the GIF trailer that ends the stream.
        gif.write(0x3B);

        BufferedImage image = ImageIO.read(new ByteArrayInputStream(gif.toByteArray()));
        for (int i = 0; i < width * height; i++) {
            int pixel = image.getRGB(i % width, i / width);
            int[] read = {(pixel >> 16) & 0xff, (pixel >> 8) & 0xff, pixel & 0xff};
            for (int c = 0; c < 3; c++) {
                assertTrue("pixel " + i, Math.abs(read[c] - (rgb[i * 3 + c] & 0xff)) <= 12);
            }
        }
        // 10,800 pixels, so the whole file must take less than one byte per pixel.
        assertTrue(gif.size() < width * height);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        // GIF stores 16-bit numbers low byte first, so 120 is written as 0x78 then 0x00.
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }
}
