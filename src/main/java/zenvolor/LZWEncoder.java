/*
 * LZW-compresses an indexed pixel array into GIF-style image data. encode writes the initial code
 * size, resets the pixel cursor and calls compress. compress reads pixels through nextPixel and
 * looks up (prefix, pixel) pairs in the open-addressed tables htab and codetab. Each code it emits
 * goes through output, which packs variable-width codes into bytes, LSB first. Those bytes collect
 * in accum and are written as length-prefixed sub-blocks, with a final zero byte. codeSize,
 * maxCode, freeEnt and clearFlg are shared between compress and output and decide each code's bit
 * width.
 */
package zenvolor;

import java.io.IOException;
import java.io.OutputStream;

public class LZWEncoder {

    private int imgW, imgH;
    private byte[] pixels;
    private int initCodeSize;
    private int remaining;
    private int curPixel;

    /**
     * A code is at most 12 bits wide, and the table is full once freeEnt reaches 4096.
     */
    int maxBits = BITS;
    int maxMaxCode = 1 << BITS;
    /**
     * htab holds a key (pixel << 12) + prefix code in each slot, or -1 when the slot is empty;
     * codetab holds the code assigned to that key in the same slot.
     */
    int[] htab = new int[HSIZE];
    int[] codetab = new int[HSIZE];
    int hsize = HSIZE;
    int freeEnt = 0;
    boolean clearFlg = false;
    int gInitBits;
    int clearCode;
    int eofCode;
    int curAccum = 0;
    int curBits = 0;
    int[] masks = { 0x0000, 0x0001, 0x0003, 0x0007, 0x000F, 0x001F, 0x003F,
            0x007F, 0x00FF, 0x01FF, 0x03FF, 0x07FF, 0x0FFF, 0x1FFF, 0x3FFF,
            0x7FFF, 0xFFFF };
    int aCount;
    /**
     * accum gathers packed bytes, and aCount counts how many are pending.
     */
    byte[] accum = new byte[256];

    public LZWEncoder(int width, int height, byte[] pixels, int colorDepth) {
        this.imgW = width;
        this.imgH = height;
        this.pixels = pixels;
        // A colour depth of 1 is raised to 2, so the first code width passed to compress is never
        // below 3.
        this.initCodeSize = Math.max(2, colorDepth);
    }

    void storeByte(byte value, OutputStream os) throws IOException {
        accum[aCount++] = value;
        // Flushing at 254 keeps each sub-block short enough for its length to fit in one byte.
        if (aCount >= 254)
            flushChars(os);
    }

    /**
     * Runs when the table is full. It empties the hash table and restarts codes at clearCode + 2.
     * It also sets clearFlg, so output drops codeSize back to its start width after writing the
     * clear code.
     */
    void emitClear(OutputStream os) throws IOException {
        clearTable(hsize);

        freeEnt = clearCode + 2;
        clearFlg = true;
        output(clearCode, os);
    }

    /**
     * Initializes the hash table.
     */
    void clearTable(int hsize) {
        for (int i = 0; i < hsize; i++) {
            htab[i] = -1;
        }
    }

    void compress(int initBits, OutputStream os) throws IOException {
        int fcode, c, ent, disp, hsizeReg, hshift;
        gInitBits = initBits;
        clearFlg = false;
        codeSize = gInitBits;
        maxCode = maxCode(codeSize);

        // For initBits 9 this gives clearCode 256, eofCode 257 and a first free code of 258.
        clearCode = 1 << (initBits - 1);
        eofCode = clearCode + 1;
        freeEnt = clearCode + 2;
        aCount = 0;

        ent = nextPixel();

        hshift = 0;
        // For hsize 5003 the loop runs four times (5003 up to 40024), so hshift is 4. Then (c <<
        // 4) ^ ent stays below 4096, which is inside the table.
        for (fcode = hsize; fcode < 65536; fcode *= 2) {
            ++hshift;
        }
        hshift = 8 - hshift;
        hsizeReg = hsize;
        clearTable(hsizeReg);

        output(clearCode, os);

        mainLoop: while ((c = nextPixel()) != EOF) {
            fcode = (c << maxBits) + ent;
            int i = (c << hshift) ^ ent;
            if (htab[i] == fcode) {
                ent = codetab[i];
                continue;
            } else if (htab[i] >= 0) {
                // The probe walks backwards by hsize - i and wraps past zero; at i == 0 it uses a
                // step of 1 instead.
                disp = hsizeReg - i;
                if (i == 0) {
                    disp = 1;
                }
                do {
                    if (((i -= disp) < 0)) {
                        i += hsizeReg;
                    }
                    if (htab[i] == fcode) {
                        ent = codetab[i];
                        continue mainLoop;
                    }
                } while (htab[i] >= 0);
            }
            // When the pair is not found, the prefix is emitted and c starts a new string; the
            // pair is added only while codes remain.
            output(ent, os);
            ent = c;
            if (freeEnt < maxMaxCode) {
                codetab[i] = freeEnt++;
                htab[i] = fcode;
            } else {
                emitClear(os);
            }
        }
        // The last prefix goes out before the EOF code, and output flushes the leftover bits when
        // it sees eofCode.
        output(ent, os);
        output(eofCode, os);
    }

    public void encode(OutputStream os) throws IOException {
        os.write(initCodeSize);

        // pixels must hold at least width * height bytes.
        remaining = imgW * imgH;
        curPixel = 0;
        compress(initCodeSize + 1, os);
        os.write(0);
    }

    void flushChars(OutputStream os) throws IOException {
        if (aCount > 0) {
            os.write(aCount);
            os.write(accum, 0, aCount);
            aCount = 0;
        }
    }

    int maxCode;
    int codeSize;

    final int maxCode(int nBits) {
        return (1 << nBits) - 1;
    }

    private int nextPixel() {
        if (remaining == 0)
            return EOF;

        --remaining;

        byte pix = pixels[curPixel++];

        // Masking turns the signed byte into a value from 0 to 255, so no pixel can equal EOF.
        return pix & 0xff;
    }

    void output(int code, OutputStream os) throws IOException {
        // Stale bits above curBits are dropped before the new code is ORed in above them. For
        // example, 3 pending bits plus a 9-bit code make 12 bits: one byte is stored and 4 bits
        // remain.
        curAccum &= masks[curBits];

        if (curBits > 0)
            curAccum |= (code << curBits);
        else
            curAccum = code;

        curBits += codeSize;

        while (curBits >= 8) {
            storeByte((byte) (curAccum & 0xff), os);
            curAccum >>= 8;
            curBits -= 8;
        }

        // The width change applies to the next code. With 9 bits, freeEnt 512 > 511 moves to 10
        // bits. At 12 bits maxCode becomes 4096, so the width stops growing.
        if (freeEnt > maxCode || clearFlg) {
            if (clearFlg) {
                maxCode = maxCode(codeSize = gInitBits);
                clearFlg = false;
            } else {
                ++codeSize;
                if (codeSize == maxBits)
                    maxCode = maxMaxCode;
                else
                    maxCode = maxCode(codeSize);
            }
        }

        if (code == eofCode) {
            // At EOF, write the rest of the buffer.
            while (curBits > 0) {
                storeByte((byte) (curAccum & 0xff), os);
                curAccum >>= 8;
                curBits -= 8;
            }
            flushChars(os);
        }
    }

    static final int EOF = -1;

    static final int BITS = 12;

    static final int HSIZE = 5003;
};
