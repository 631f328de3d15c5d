package zenvolor;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * A ByteArrayOutputStream that trims trailing CR characters.
 */
class LineOutputStream extends ByteArrayOutputStream {
    final LineReader reader;

    LineOutputStream(LineReader reader, int size) {
        super(size);
        this.reader = reader;
    }

    @Override
    public String toString() {
        // Drops one trailing CR, so a CRLF split across two buffer fills still gives the line
        // without the CR.
        int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
        try {
            return new String(buf, 0, length, reader.charset.name() );
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e); // Since we control the charset this will never happen.
        }
    }
}
