/*
 * Does arithmetic on numbers stored as 16 long limbs of 16 bits, lowest limb first. reduce carries
 * each limb into 0..65535 and folds the top carry back into limb 0. multiply builds a full
 * product, folds the upper half down and carries twice. pack brings a value into a fixed range and
 * writes 32 bytes, and compare packs two values and checks the bytes for equality.
 */
package app.crypto;

import app.sync.ComponentFactory;

public final class FieldMath {

    public static final FieldMath INSTANCE = new FieldMath();

    public static final long[] TABLE_A = new long[]{
            0x78A3, 0x1359, 0x4DCA, 0x75EB,
            0xD8AB, 0x4141, 0x0A4D, 0x0070,
            0xE898, 0x7779, 0x4079, 0x8CC7,
            0xFE73, 0x2B6F, 0x6CEE, 0x5203
    };

    public static final long[] TABLE_B = new long[]{
            0xA0B0, 0x4A0E, 0x1B27, 0xC4EE,
            0xE478, 0xAD2F, 0x1806, 0x2F43,
            0xD7A7, 0x3DFB, 0x0099, 0x2B4D,
            0xDF0B, 0x4FC1, 0x2480, 0x2B83
    };

    /**
     * One: limb 0 is 1 and the other limbs stay 0.
     */
    public static final long[] ONE = new long[16];

    static {
        ONE[0] = 1L;
    }

    public static void reduce(long[] gf) {
        int i;
        long c;
        // Starting c at 1 and adding 0xFFFF makes the shift a floor division, so the true carry is
        // c - 1. For example, limb 70000 gives c 2 and limb 4464, and limb -5 gives c 0 and limb
        // 65531.
        c = 1;
        for (i = 0; i < 16; i++) {
            long arr = gf[i] + c + 0xFFFF;
            c = arr >> 16;
            gf[i] = arr - c * 65536;
        }
        gf[0] = ComponentFactory.multiplyAdd(37, c - 1, c - 1, gf[0]);
    }

    public static void multiply(FieldMath instance, long[] o, long[] a, long[] b) {
        long c;
        long[] base = new long[31];
        for (c = 0; c < 31; c++) {
            base[(int) c] = 0;
        }
        for (c = 0; c < 16; c++) {
            long valB = a[(int) c];
            for (long j = 0; j < 16; j++) {
                base[(int) (c + j)] += valB * b[(int) j];
            }
        }
        for (c = 0; c < 15; c++) {
            // The upper limbs 16..30 fold onto limbs 0..14 with weight 38.
            base[(int) c] += 38 * base[(int) (c + 16)];
        }
        for (c = 0; c < 16; c++) {
            // a and b are fully read before o is written, so o may be the same array as either
            // input.
            o[(int) c] = base[(int) c];
        }
        reduce(o);
        // second carry pass; the folded carry is added to limb zero in full
        long carry = 1;
        for (c = 0; c < 16; c++) {
            long arr = o[(int) c] + carry + 0xFFFF;
            carry = arr >> 16;
            o[(int) c] = arr - carry * 65536;
        }
        o[0] = o[0] + (37L * (carry - 1) + (carry - 1));
    }

    public static int compare(long[] a, long[] b) {
        byte[] x = new byte[32];
        byte[] y = new byte[32];
        int i;
        int d = 0;

        pack(x, a);
        pack(y, b);
        for (i = 0; i < 32; i++) {
            // Gives 0 only if all 32 bytes match, else -1, never an order.
            if (x[i] != y[i]) {
                d = -1;
                break;
            }
        }
        return d;
    }

    public static void pack(byte[] output, long[] gf) {
        int i, j;
        long c;
        long[] m = new long[16];
        long[] t = new long[16];

        System.arraycopy(gf, 0, t, 0, 16);

        reduce(t);
        reduce(t);
        reduce(t);
        for (j = 0; j < 2; j++) {
            // m is t minus fixed limbs, with borrows chained through bit 16; two rounds can
            // subtract those limbs twice.
            m[0] = t[0] - 0xFFED;
            for (i = 1; i < 15; i++) {
                m[i] = t[i] - 0xFFFF - ((m[i - 1] >> 16) & 1L);
                m[i - 1] &= 0xFFFFL;
            }
            m[15] = t[15] - 0x7FFF - ((m[14] >> 16) & 1);
            // c is 1 when the top limb borrowed, in which case t stays as it is.
            c = (m[15] >> 16) & 1L;
            m[14] &= 0xFFFF;
            // constant-time swap of t and m when the subtraction did not borrow
            long mask = ~(0 - c);
            for (i = 0; i < 16; i++) {
                long diff = (m[i] ^ t[i]) & mask;
                t[i] ^= diff;
                m[i] ^= diff;
            }
        }
        for (i = 0; i < 16; i++) {
            output[2 * i] = (byte) (t[i] & 0xFF);
            output[2 * i + 1] = (byte) (t[i] >> 8);
        }

    }
}
