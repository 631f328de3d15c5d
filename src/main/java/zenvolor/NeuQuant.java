/*
 * Reduces pixel bytes, read three at a time, to a 256-colour palette using a self-organising
 * network of 256 colour entries. process runs learn, unbiasNet, buildNetIndex and colorMap in that
 * order. learn trains the entries at 16 times the pixel scale. unbiasNet scales them back and tags
 * each entry with its palette index. buildNetIndex sorts the entries by their second channel and
 * fills netIndex. indexOf relies on that sorted order and netIndex, so it only gives meaningful
 * results after process or buildNetIndex has run.
 */
package zenvolor;

public class NeuQuant {
    /**
     * For each second-channel value 0 to 255, netIndex holds the position in the sorted network
     * where indexOf starts searching.
     */
    protected int[] netIndex = new int[256];

    protected byte[] pixels;
    protected int length;
    protected int sampleFactor;

    /**
     * Each row holds three channel values in input byte order; after unbiasNet, element 3 holds
     * the row's palette index.
     */
    protected int[][] network; // int[netSize][4];

    protected int[] bias = new int[256];
    protected int[] freq = new int[256];
    /**
     * Neighbour update strengths for distances 0 up to rad - 1; learn recomputes them whenever
     * alpha or the radius shrinks.
     */
    protected int[] radPower = new int[32];

    public NeuQuant(byte[] pixels, int length, int sampleFactor) {
        this.pixels = pixels;
        this.length = length;
        this.sampleFactor = sampleFactor;
        network = new int[256][];
        for (int i = 0; i < 256; i++) {
            network[i] = new int[4];
            int[] p = network[i];
            // (i << 12) / 256 equals i * 16, so the entries start evenly spaced on the grey
            // diagonal at the learning scale; entry 255 starts at 4080.
            int i4096divNetSize = (i << 12) / 256;
            p[0] = p[1] = p[2] = i4096divNetSize;
            freq[i] = 256;
            bias[i] = 0;
        }
    };

    /**
     * index inverts element 3, so row k of the map is the colour whose palette index is k,
     * matching the value indexOf returns.
     */
    public byte[] colorMap() {
        byte[] map = new byte[3 * 256];
        int[] index = new int[256];
        for (int i = 0; i < 256; i++)
            index[network[i][3]] = i;
        int k = 0;
        for (int i = 0; i < 256; i++) {
            int j = index[i];
            map[k++] = (byte) (network[j][0]);
            map[k++] = (byte) (network[j][1]);
            map[k++] = (byte) (network[j][2]);
        }
        return map;
    }

    /**
     * Searches outward from netIndex[g], upward with i and downward with j, using the sum of
     * absolute channel differences. Because rows are sorted by g, a direction stops once the g
     * difference alone reaches bestD. The starting bestD of 1000 is above the largest possible sum
     * of 765, so the first row examined always becomes the candidate.
     */
    public int indexOf(int b, int g, int r) {
        int i, j, dist, a, bestD;
        int[] p;
        int best = -1;
        bestD = 1000;
        i = netIndex[g];
        j = i - 1;

        while ((i < 256) || (j >= 0)) {

            if (i < 256) {
                p = network[i];
                dist = p[1] - g;
                if (dist >= bestD)
                    i = 256;
                else {
                    i++;
                    if (dist < 0)
                        dist = -dist;
                    a = p[0] - b;
                    if (a < 0)
                        a = -a;
                    dist += a;
                    if (dist < bestD) {
                        a = p[2] - r;
                        if (a < 0)
                            a = -a;
                        dist += a;
                        if (dist < bestD) {
                            bestD = dist;
                            best = p[3];
                        }
                    }
                }
            }

            if (j >= 0) {
                p = network[j];
                dist = g - p[1]; // inx key - reverse difference

                if (dist >= bestD)
                    j = -1; // stop iter
                else {
                    j--;
                    if (dist < 0)
                        dist = -dist;
                    a = p[0] - b;
                    if (a < 0)
                        a = -a;
                    dist += a;
                    if (dist < bestD) {
                        a = p[2] - r;
                        if (a < 0)
                            a = -a;
                        dist += a;
                        if (dist < bestD) {
                            bestD = dist;
                            best = p[3];
                        }
                    }
                }
            }
        }
        return best;
    }

    public byte[] process() {
        learn();
        unbiasNet();
        buildNetIndex();
        return colorMap();
    }

    /**
     * Shifting right by 4 undoes the learning scale; element 3 records each row's position before
     * buildNetIndex reorders the rows.
     */
    public void unbiasNet() {
        for (int i = 0; i < 256; i++) {
            network[i][0] >>= 4;
            network[i][1] >>= 4;
            network[i][2] >>= 4;
            network[i][3] = i;
        }
    }

    /**
     * Pulls rows within rad of i, on both sides, toward the colour. Adjacent rows get radPower[1],
     * and farther rows get smaller strengths. The divisor 262144 is 1024 * 256, the scale of alpha
     * times the 256 factor in radPower. Clamping j to -1 and k to 256 keeps the row indexes
     * between 0 and 255.
     */
    protected void alterNeighbour(int rad, int i, int b, int g, int r) {
        int j = i - rad;
        if (j < -1)
            j = -1;
        int k = i + rad;
        if (k > 256)
            k = 256;

        int m = 1;
        int p = i - 1;
        int q = i + 1;
        int a = 0;
        while ((q < k) || (p > j)) {
            a = radPower[m++];
            if (q < k) {
                int[] ptr = network[q++];
                try {
                    ptr[0] -= a * (ptr[0] - b) / 262144;
                } catch (Exception e) {
                }
                try {
                    ptr[1] -= a * (ptr[1] - g) / 262144;
                } catch (Exception e) {
                }
                try {
                    ptr[2] -= a * (ptr[2] - r) / 262144;
                } catch (Exception e) {
                }
            }

            if (p > j) {
                int[] ptr = network[p--];
                try {
                    ptr[0] -= a * (ptr[0] - b) / 262144;
                } catch (Exception e) {
                }
                try {
                    ptr[1] -= a * (ptr[1] - g) / 262144;
                } catch (Exception e) {
                }
                try {
                    ptr[2] -= a * (ptr[2] - r) / 262144;
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * alpha is in 1024ths: at alpha 1024, n - (n - b) sets the channel exactly to b.
     */
    protected void alterSingle(int alpha, int i, int b, int g, int r) {
        int[] n = network[i];
        n[0] -= alpha * (n[0] - b) / 1024;
        n[1] -= alpha * (n[1] - g) / 1024;
        n[2] -= alpha * (n[2] - r) / 1024;

    }

    /**
     * Tracks both the nearest row by plain distance (bestPos) and the nearest after subtracting
     * bias >> 12 (bestBiasPos), and returns the biased one. Every row's freq decays by freq >> 10,
     * and its bias grows by that amount << 10. The plain winner gains 64 freq and loses 65536
     * bias, which makes it less likely to win next time. At the starting freq of 256, freq >> 10
     * is 0, so the decay has no effect yet.
     */
    protected int contest(int b, int g, int r) {
        int bestD = Integer.MAX_VALUE;
        int bestBiasD = bestD;
        int bestPos = -1;
        int bestBiasPos = bestPos;

        int i, n, dist, biasDist;
        for (i = 0; i < 256; i++) {
            int[] entry = network[i];
            {
                n = entry[0] - b;
                if (n < 0) {
                    n = -n;
                }
                {
                    dist = n;
                }
                n = entry[1] - g;
                if (n < 0) {
                    n = -n;
                }
                dist += n;
                n = entry[2] - r;
                if (n < 0) {
                    n = -n;
                }
                dist += n;
                if (dist < bestD) {
                    bestD = dist;
                    bestPos = i;
                }
            }
            biasDist = dist - ((bias[i]) >> 12);
            if (biasDist < bestBiasD) {
                bestBiasD = biasDist;
                bestBiasPos = i;
            }
            int betaFreq = (freq[i] >> 10);
            freq[i] -= betaFreq;
            bias[i] += (betaFreq << 10);
        }
        freq[bestPos] += 64;
        bias[bestPos] -= 65536;
        return (bestBiasPos);
    }

    /**
     * Selection-sorts rows by their second channel, swapping all four fields. For each distinct
     * value it records the midpoint of that value's run and points skipped values at the next
     * run's start. For example, if value 10 fills positions 4 to 7 and 13 starts at 8,
     * netIndex[10] = 6 and netIndex[11] = netIndex[12] = 8.
     */
    public void buildNetIndex() {
        int previousCol = 0;
        int startPos = 0;
        for (int i = 0; i < 256; i++) {
            int[] p = network[i];
            int smallPos = i;
            int smallVal = p[1];

            // find smallest in i..255
            for (int j = i + 1; j < 256; j++) {
                int[] q = network[j];
                if (q[1] < smallVal) {
                    smallPos = j;
                    smallVal = q[1]; // index on g
                }
            }

            int[] q = network[smallPos];
            // swap p (i) and q (smallPos) entries
            if (i != smallPos) {
                int j = q[0];
                q[0] = p[0];
                p[0] = j;
                j = q[1];
                q[1] = p[1];
                p[1] = j;
                j = q[2];
                q[2] = p[2];
                p[2] = j;
                j = q[3];
                q[3] = p[3];
                p[3] = j;
            }
            // smallVal entry is now in position i

            if (smallVal != previousCol) {
                netIndex[previousCol] = (startPos + i) >> 1;
                for (int j = (previousCol + 1); j < smallVal; j++) {
                    netIndex[j] = i;
                }
                previousCol = smallVal;
                startPos = i;
            }
        }
        netIndex[previousCol] = (startPos + 255) >> 1;
        for (int j = (previousCol + 1); j < 256; j++)
            netIndex[j] = 255;
    }

    /**
     * Inputs under 1509 bytes train on every pixel with sampleFactor 1. Otherwise the stride is
     * three times a prime that does not divide length, and pix wraps by subtracting length. Every
     * delta = samplePixels / 100 samples, alpha shrinks by alpha / alphaDec and radius shrinks by
     * 1/30. For sampleFactor 10, alphaDec is 33; for length 30000, there are 1000 samples and
     * delta is 10.
     */
    public void learn() {
        int i, j, b, g, r;
        int radius, rad, alpha, step, delta, samplePixels;
        byte[] p;
        int pix, lim;

        if (length < 1509)
            sampleFactor = 1;
        alphaDec = 30 + ((sampleFactor - 1) / 3);
        p = pixels;
        pix = 0;
        lim = length;
        samplePixels = length / (3 * sampleFactor);

        delta = samplePixels / 100;
        alpha = 1024;
        radius = 2048;

        // Radius 2048 >> 6 gives rad 32, which exactly fills radPower.
        rad = radius >> 6;
        for (i = 0; i < rad; i++)
            radPower[i] = (rad * rad - i * i) * 256 / (rad * rad) * alpha;

        if (length < 1509)
            step = 3;
        else if ((length % 499) != 0)
            step = 3 * 499;
        else if ((length % 491) != 0)
            step = 3 * 491;
        else if ((length % 487) != 0)
            step = 3 * 487;
        else
            step = 3 * 503;

        i = 0;
        while (i < samplePixels) {
            b = (p[pix + 0] & 0xff) << 4;
            g = (p[pix + 1] & 0xff) << 4;
            r = (p[pix + 2] & 0xff) << 4;
            j = contest(b, g, r);

            alterSingle(alpha, j, b, g, r);
            if (rad != 0)
                alterNeighbour(rad, j, b, g, r); // alter neighbours

            pix += step;
            if (pix >= lim)
                pix -= length;

            i++;
            if (delta == 0)
                delta = 1;
            if (i % delta == 0) {
                alpha -= alpha / alphaDec;
                radius -= radius / 30;
                rad = radius >> 6;
                // Once rad drops to 1 or below it is set to 0, and neighbour updates stop.
                if (rad <= 1)
                    rad = 0;
                for (j = 0; j < rad; j++)
                    radPower[j] = (rad * rad - j * j) * 256 / (rad * rad) * alpha;
            }
        }
    }

    protected int alphaDec;

}
