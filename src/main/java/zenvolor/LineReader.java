package zenvolor;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Splits a byte stream into lines that end in LF or CRLF. readLine and close both synchronize on
 * the stream.
 */
public class LineReader implements Closeable {



    private final InputStream stream;
    private byte[] buffer;
    /** Index of the first byte in buffer that has not been returned by readLine. */
    private int pos;
    /** Number of bytes in buffer */
    private int limit;
    final Charset charset;

    /**
     * Constructs a new {@code LineReader} with a default capacity.
     *
     * @param in the {@code InputStream} from which to read characters.
     * @param charset the charset used to decode bytes.
     */
    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    /**
     * Constructs a new {@code LineReader} with the specified capacity.
     *
     * @param in the {@code InputStream} from which to read characters.
     * @param capacity the capacity of the internal byte array.
     * @param charset the charset used to decode bytes.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }

        // Only US-ASCII is accepted; Charset.equals compares canonical names.
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = in;
        this.charset = charset;
        this.buffer = new byte[capacity];
    }

    /**
     * Closes this reader. This implementation closes the underlying source reader
     * and releases the buffer. Further attempts to read from this reader may throw
     * an {@code IOException}.
     *
     * @throws IOException if an error occurs while closing the reader.
     */
    @Override public void close() throws IOException {
        // Setting buffer to null marks the reader closed. A second close does nothing and does not
        // close the stream again.
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }

    public String readLine() throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            // Read more data if buffer is empty
            if (pos >= limit) {
                // If the stream is already exhausted here, EOFException reaches the caller and
                // isEof stays false.
                fillBuffer();
            }

            // Try to find LF in the buffer
            for (int end = pos; end != limit; end++) {
                if (buffer[end] == '\n') {
                    // A CR directly before the LF is dropped, so the bytes "ab\r\n" give "ab". The
                    // end != pos check stops the look-back from reaching a byte before the line
                    // start.
                    int lineEnd = (end != pos && buffer[end - 1] == '\r') ? end - 1 : end;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    // Skips the LF so the next call starts on the following line.
                    pos = end + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters
            ByteArrayOutputStream out =
                    new LineOutputStream(this, limit - pos + 80);

            // The line spans refills: copy the unread bytes, refill, and repeat until an LF
            // appears. fillBuffer reuses the buffer from index 0, so the bytes must be copied out
            // first.
            loop: while (true) {
                out.write(buffer, pos, limit - pos);
                // Mark unterminated line in case fillBuffer throws EOFException
                limit = -1;
                // If the stream ends here, limit stays -1 and isEof turns true. The bytes gathered
                // so far are not returned.
                fillBuffer();

                // Try to find LF in the buffer
                for (int end = pos; end != limit; end++) {
                    if (buffer[end] == '\n') {
                        int nbBytes = end - pos;
                        if (nbBytes > 0) {
                            out.write(buffer, pos, nbBytes);
                        }
                        pos = end + 1;
                        break loop;
                    }
                }
            }

            return out.toString();
        }
    }

    /**
     * Indicates whether an attempt has been made to read past the end of the
     * underlying reader.
     *
     * @return {@code true} if there are no more bytes available in the
     *         underlying reader, {@code false} otherwise.
     */
    public boolean isEof() {
        // This becomes true only after end of stream inside an unterminated line, not after an EOF
        // on the first fill.
        return limit == -1;
    }

    /**
     * Reads new input data into the buffer. Call only when pos >= end.
     *
     * @throws EOFException if the underlying reader is exhausted
     */
    private void fillBuffer() throws IOException {
        // Always refills from index 0, so callers must copy any unread bytes out before calling.
        int result = stream.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        limit = result;
    }


}
