/*
 * Checks LineReader's line splitting over a US-ASCII stream. Lines come back without the LF, or
 * the CR before it, even when the buffer is shorter than a line. Running out of input throws
 * EOFException instead of returning null. isEof is false after input that ended just after a
 * terminator and true after input that ended inside a line. Other charsets are refused, and so are
 * reads after close.
 */
package zenvolor;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class LineReaderTest {

    private static LineReader reader(String text, int capacity) {
        return new LineReader(new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII)),
                capacity, StandardCharsets.US_ASCII);
    }

    @Test
    public void readsLinesAcrossRefillsAndDropsCrBeforeLf() throws IOException {
        // A capacity of 4 is shorter than the 10 bytes of "abcdefgh\r\n", so that line must be put
        // together over several refills. The final lone "\n" yields an empty line.
        LineReader reader = reader("abcdefgh\r\nxy\nz\r\n\n", 4);
        assertEquals("abcdefgh", reader.readLine());
        assertEquals("xy", reader.readLine());
        assertEquals("z", reader.readLine());
        assertEquals("", reader.readLine());
        try {
            reader.readLine();
            fail("read past the end");
        } catch (EOFException expected) {
            assertFalse(reader.isEof());
        }
    }

    @Test
    public void anUnterminatedLastLineEndsTheStream() throws IOException {
        // "cd" has no LF, so it is never returned; the read throws instead.
        LineReader reader = reader("ab\ncd", 8);
        assertEquals("ab", reader.readLine());
        try {
            reader.readLine();
            fail("returned an unterminated line");
        } catch (EOFException expected) {
            assertTrue(reader.isEof());
        }
    }

    @Test
    public void acceptsOnlyUsAsciiAndRefusesReadsOnceClosed() throws IOException {
        try {
            // The constructor without a capacity also accepts only US-ASCII and throws
            // IllegalArgumentException for UTF-8.
            new LineReader(new ByteArrayInputStream(new byte[0]), StandardCharsets.UTF_8);
            fail("took UTF-8");
        } catch (IllegalArgumentException expected) {
            // only US-ASCII
        }
        LineReader reader = reader("a\n", 8);
        reader.close();
        try {
            reader.readLine();
            fail("read after close");
        } catch (IOException expected) {
            assertEquals("LineReader is closed", expected.getMessage());
        }
    }
}
