/*
 * Arithmetic on binary-field elements held as four longs whose top word keeps 41 bits, giving
 * 3×64+41 = 233 bits. multiply splits each operand into 59-bit limbs with reduceLimbs, forms an
 * eight-word product through multiplyLimbs and multiplyBlock, then folds it back with reduceWide.
 * square and squareN reach the same eight-word form by bit spreading in expandSquare. The class
 * also holds helpers that map a Side to a Direction, pick a corner treatment and push parent
 * elevation into a MaterialShapeDrawable.
 */
package app.component;

import kotlin.NoWhenBranchMatchedException;

import com.google.android.material.shape.CornerTreatment;

import com.google.android.material.shape.MaterialShapeDrawable;

import com.google.android.material.shape.RoundedCornerTreatment;

import txdirection.Direction;

import txhistory.Side;

import androidx.core.view.ViewCompat;

import com.google.android.material.shape.CutCornerTreatment;

import android.graphics.drawable.Drawable;
import org.bouncycastle.math.raw.Interleave;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.WeakHashMap;

/*
 * Binary field arithmetic on four 59-bit limbs (eight limbs for unreduced products),
 * plus a few unrelated static view and mapping helpers.
 */
public final class FieldMath {
    /**
     * Addition in a binary field is XOR with no carries; all eight words are touched, so every
     * array needs at least eight entries.
     */
    public static void add(long[] x, long[] y, long[] z) {
        z[0] = x[0] ^ y[0];
        z[1] = x[1] ^ y[1];
        z[2] = x[2] ^ y[2];
        z[3] = x[3] ^ y[3];
        z[4] = x[4] ^ y[4];
        z[5] = x[5] ^ y[5];
        z[6] = x[6] ^ y[6];
        z[7] = x[7] ^ y[7];
    }

    /**
     * Maps by ordinal: 0 to INV, 1 to IN, 2 to OUT; any further constant throws
     * NoWhenBranchMatchedException.
     */
    public static final Direction toDirection(Side side) {
        int ordinal = side.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return Direction.OUT;
                }
                throw new NoWhenBranchMatchedException();
            }
            return Direction.IN;
        }
        return Direction.INV;
    }

    public static CornerTreatment createStrategy(int type) {
        // Only type 1 gets a cut corner, and every other value, including 0 and negatives, gets a rounded one.
        if (type != 1) {
            return new RoundedCornerTreatment();
        }
        return new CutCornerTreatment();
    }

    /**
     * Unequal lengths return false at once; otherwise every pair is compared with no early exit,
     * so [1,2] and [1,3] give false only after both slots are checked.
     */
    public static boolean areEqual(int[] x, int[] y) {
        if (x.length != y.length) {
            return false;
        }
        boolean equal = true;
        for (int index = x.length - 1; index >= 0; index--) {
            equal &= x[index] == y[index];
        }
        return equal;
    }

    public static int computeInverseWord(int multiplier, int value, int bits) {
        int word = 1;
        for (; bits >= 32; bits -= 32) {
            word = (int) ((((0xffffffffL & (value * word)) * multiplier) + word) >>> 32);
        }
        // -1 >>> -bits shifts by 32 - bits and keeps the low bits bits: for bits = 5 the mask is
        // 0x1F; with bits = 40 the loop runs once and this step handles the last 8.
        return bits > 0 ? (int) ((((0xffffffffL & ((value * word) & (-1 >>> -bits))) * multiplier) + word) >>> bits) : word;
    }

    /**
     * Re-splits four 64-bit words into limbs of 59, 59, 59 and the rest, so z[1] starts at bit 59
     * and z[2] at bit 118; the top limb is not masked.
     */
    public static void reduceLimbs(long[] x, long[] z) {
        long x0 = x[0];
        long x1 = x[1];
        long x2 = x[2];
        long x3 = x[3];
        z[0] = x0 & 0x7ffffffffffffffL;
        z[1] = ((x0 >>> 59) ^ (x1 << 5)) & 0x7ffffffffffffffL;
        z[2] = ((x1 >>> 54) ^ (x2 << 10)) & 0x7ffffffffffffffL;
        z[3] = (x2 >>> 49) ^ (x3 << 15);
    }

    // Karatsuba-style product of the limb forms of x and y, written to eight limbs of xy
    public static void multiplyLimbs(long[] x, long[] y, long[] xy) {
        long[] xLimbs = new long[4];
        long[] yLimbs = new long[4];
        reduceLimbs(x, xLimbs);
        reduceLimbs(y, yLimbs);
        multiplyBlock(xLimbs[0], yLimbs[0], xy, 0);
        multiplyBlock(xLimbs[1], yLimbs[1], xy, 1);
        multiplyBlock(xLimbs[2], yLimbs[2], xy, 2);
        multiplyBlock(xLimbs[3], yLimbs[3], xy, 3);
        for (int i = 5; i > 0; i--) {
            xy[i] = xy[i] ^ xy[i - 1];
        }
        multiplyBlock(xLimbs[0] ^ xLimbs[1], yLimbs[0] ^ yLimbs[1], xy, 1);
        multiplyBlock(xLimbs[2] ^ xLimbs[3], yLimbs[2] ^ yLimbs[3], xy, 3);
        for (int i = 7; i > 1; i--) {
            xy[i] = xy[i] ^ xy[i - 2];
        }
        long x02 = xLimbs[0] ^ xLimbs[2];
        long x13 = xLimbs[1] ^ xLimbs[3];
        long y02 = yLimbs[0] ^ yLimbs[2];
        long y13 = yLimbs[1] ^ yLimbs[3];
        multiplyBlock(x02 ^ x13, y02 ^ y13, xy, 3);
        long[] middle = new long[3];
        multiplyBlock(x02, y02, middle, 0);
        multiplyBlock(x13, y13, middle, 1);
        long m0 = middle[0];
        long m1 = middle[1];
        long m2 = middle[2];
        long z2 = xy[2] ^ m0;
        xy[2] = z2;
        long m01 = m0 ^ m1;
        long m21 = m2 ^ m1;
        long z3 = xy[3] ^ m01;
        xy[3] = z3;
        long z4 = xy[4] ^ m21;
        xy[4] = z4;
        long z5 = xy[5] ^ m2;
        xy[5] = z5;
        long z0 = xy[0];
        long z1 = xy[1];
        long z6 = xy[6];
        long z7 = xy[7];
        // Repacks 59-bit limbs into 64-bit words: limb i starts at bit 59i, so word 1 takes z1
        // from its bit 5 and z2 shifted up 54, and so on in steps of 5.
        xy[0] = z0 ^ (z1 << 59);
        xy[1] = (z1 >>> 5) ^ (z2 << 54);
        xy[2] = (z2 >>> 10) ^ (z3 << 49);
        xy[3] = (z3 >>> 15) ^ (z4 << 44);
        xy[4] = (z4 >>> 20) ^ (z5 << 39);
        xy[5] = (z5 >>> 25) ^ (z6 << 34);
        xy[6] = (z6 >>> 30) ^ (z7 << 29);
        xy[7] = z7 >>> 35;
    }

    // carry-less product of two limbs, six bits of x per step, xored into zs at offset
    public static void multiplyBlock(long x, long y, long[] zs, int offset) {
        // Table entry k holds the carry-less product of y and the 3-bit value k, so table[6] is y
        // shifted by one XORed with y shifted by two.
        long[] table = new long[8];
        table[1] = y;
        table[2] = y << 1;
        table[3] = table[2] ^ y;
        table[4] = y << 2;
        table[5] = y ^ table[4];
        table[6] = table[3] << 1;
        table[7] = table[6] ^ y;
        int bits = (int) x;
        long low = table[bits & 7] ^ (table[(bits >>> 3) & 7] << 3);
        long high = 0;
        // Windows start at bit 54 and step down by 6 to 6, covering bits 6 to 59; a 59-bit y times
        // 7 takes 61 bits, and the extra shift by 3 fills exactly 64, which is why limbs are 59
        // bits wide.
        int shift = 54;
        do {
            int window = (int) (x >>> shift);
            long product = table[window & 7] ^ (table[(window >>> 3) & 7] << 3);
            low ^= product << shift;
            high ^= product >>> (-shift);
            shift -= 6;
        } while (shift > 0);
        // The result is split at bit 59: the low limb is XORed into offset and the rest into
        // offset + 1.
        zs[offset] = zs[offset] ^ (0x7ffffffffffffffL & low);
        zs[offset + 1] = (low >>> 59) ^ (high << 5) ^ zs[offset + 1];
    }

    // reduces an eight-limb product back to four limbs
    public static void reduceWide(long[] xx, long[] z) {
        long x0 = xx[0];
        long x1 = xx[1];
        long x2 = xx[2];
        long x3 = xx[3];
        long x4 = xx[4];
        long x5 = xx[5];
        long x6 = xx[6];
        long x7 = xx[7];
        long t5 = x5 ^ (x7 >>> 31);
        long t4 = x4 ^ ((x7 >>> 41) ^ (x7 << 33)) ^ (x6 >>> 31);
        long t3 = x3 ^ (x7 << 23) ^ ((x6 >>> 41) ^ (x6 << 33)) ^ (t5 >>> 31);
        // carry holds the bits of word 3 above its bit 41, i.e. above bit 233; a bit at 233+k
        // folds into bit k of z[0] and, through the shift by 10, into bit 74+k.
        long carry = t3 >>> 41;
        z[0] = x0 ^ (t4 << 23) ^ carry;
        z[1] = (carry << 10) ^ (x1 ^ (t5 << 23) ^ ((t4 >>> 41) ^ (t4 << 33)));
        z[2] = x2 ^ (x6 << 23) ^ ((t5 >>> 41) ^ (t5 << 33)) ^ (t4 >>> 31);
        z[3] = 0x1ffffffffffL & t3;
    }

    // sums the elevation of all parent views into the drawable when its overlay is enabled
    public static void propagateParentElevation(View view, MaterialShapeDrawable drawable) {
        // Nothing is summed when the elevation overlay is off.
        if (!drawable.isElevationOverlayEnabled()) {
            return;
        }
        float elevation = 0.0f;
        // Walks ancestors until one is not a View, such as the view root or null, adding each
        // ancestor's elevation; the view's own elevation is not counted.
        ViewParent parent = view.getParent();
        while (true) {
            if (!(parent instanceof View)) {
                break;
            }
            View parentView = (View) parent;
            elevation += ViewCompat.getElevation(parentView);
            parent = parentView.getParent();
        }
        // The elevation is written only when the total has changed.
        if (drawable.getParentAbsoluteElevation() != elevation) {
            drawable.setParentAbsoluteElevation(elevation);
        }
    }

    // spreads the bits of x into eight limbs; the result still needs reduceWide
    public static void expandSquare(long[] x, long[] zz) {
        // Squaring over GF(2) only moves bit i to bit 2i, so interleaving with zeros gives the
        // square, and words 0 to 2 each fill two slots.
        Interleave.expand64To128(x[0], zz, 0);
        Interleave.expand64To128(x[1], zz, 2);
        Interleave.expand64To128(x[2], zz, 4);
        long x3 = x[3];
        zz[6] = Interleave.expand32to64((int) x3);
        zz[7] = Interleave.expand16to32((int) (x3 >>> 32)) & 0xffffffffL;
    }

    public static void square(long[] x, long[] z) {
        long[] wide = new long[8];
        expandSquare(x, wide);
        reduceWide(wide, z);
    }

    /**
     * The first squaring runs whatever n is, so n = 0 or below still squares once; n = 3 squares
     * three times, reusing one eight-word buffer.
     */
    public static void squareN(int n, long[] x, long[] z) {
        long[] wide = new long[8];
        expandSquare(x, wide);
        reduceWide(wide, z);
        while (true) {
            n--;
            if (n > 0) {
                expandSquare(z, wide);
                reduceWide(wide, z);
            } else {
                return;
            }
        }
    }

    public static void applyElevation(ViewGroup viewGroup) {
        Drawable background = viewGroup.getBackground();
        // Only MaterialShapeDrawable backgrounds are updated, and any other background is left alone.
        if (background instanceof MaterialShapeDrawable) {
            propagateParentElevation(viewGroup, (MaterialShapeDrawable) background);
        }
    }

    public static void multiply(long[] x, long[] y, long[] z) {
        long[] wide = new long[8];
        multiplyLimbs(x, y, wide);
        reduceWide(wide, z);
    }
}
