/*
 * Groups unrelated helpers behind one class. As an RxJava BiFunction it turns a list of Zb.d_2
 * rows plus an S3.d_2 holder into g_2 values with BigDecimal amounts. It also passes input through
 * unchanged, returns a new R6.b_2, and offers static color, cursor, checked-arithmetic and bounds
 * helpers. The static helpers share no state except the DoubleArray that isLightColor stores in
 * l0.a_2.a and reuses on later calls. Checked helpers throw ArithmeticException or
 * IllegalFieldValueException instead of wrapping or accepting out-of-range values.
 */
package app.query

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import app.wallet9.g_2
import app.wallet9.j_2
import java.math.BigDecimal
import n3.f_2
import org.joda.time.IllegalFieldValueException

class AppHelpers : Z5.e_2<Any>, io.reactivex.rxjava3.functions.BiFunction<Any, Any, Any>, n8.l_2<Any> {
    /**
     * items must be a List and data an S3.d_2, otherwise the casts throw ClassCastException; an
     * empty list gives an empty result.
     */
    override fun apply(items: Any, data: Any): Any {
        val list = items as List<Zb.d_2>
        val holder = data as S3.d_2
        val quote = (holder.a as j_2?)
        // A null holder.a makes rate zero, so every eighth g_2 argument (g shifted by s decimal
        // places times rate) becomes zero.
        val rate = (quote?.w0 ?: BigDecimal.ZERO)
        val flatTotal = list.map { et ->
            val price = et.v
            // fiatTotal is v times w, with a missing w counting as zero; a null v makes the whole
            // total zero.
            val fiatTotal = if (price != null) price.multiply(et.w ?: BigDecimal.ZERO) ?: BigDecimal.ZERO else BigDecimal.ZERO
            // The fourth argument is b shifted left by p decimal places times fiatTotal, e.g.
            // b=1500, p=2 and fiatTotal=3 give 15.00 × 3 = 45.00.
            return@map g_2(
                et.f, et.m, et.t ?: "", BigDecimal(et.b).scaleByPowerOfTen(-et.p).multiply(fiatTotal) ?: BigDecimal.ZERO,
                et.c, et.d, et.e, BigDecimal(et.g).scaleByPowerOfTen(-et.s).multiply(rate),
                et.h, et.u ?: "", f_2.b_2.a(et.i),
                et.n ?: "",
                et.o ?: "",
                et.j, et.q, et.k, et.a, et.b, et.p, et.g, et.r, et.s,
                et.l
            )
        }
        return flatTotal
    }

    /**
     * Returns the input unchanged.
     */
    override fun a(input: y8.a_2): Any =
        input

    override fun b(container: Z5.z_2): Any {
        // The dependency is resolved, but the instance itself is not used.
        container.get(Q6.i_2::class.java)
        return R6.b_2()
    }

    companion object {

        /**
         * Executes the query and collects every mapped row into a list.
         */
        @JvmStatic
        suspend fun awaitList(query: A1.e_2<*>): java.util.ArrayList<Any?> = query.execute(CursorListMapper(query)).await()

        /**
         * Scales the color's existing alpha by alpha/255 with integer division before handing it
         * to l0.a_2.e, e.g. existing alpha 200 and alpha 128 give 200*128/255 = 100.
         */
        @JvmStatic
        @ColorInt
        fun modulateAlpha(@ColorInt color: Int, alpha: Int): Int {
            return l0.a_2.e(color, Color.alpha(color) * alpha / 255)
        }

        /**
         * True for every inputType except TYPE_NULL.
         */
        @JvmStatic
        fun EditText.hasInputType(): Boolean = (inputType != InputType.TYPE_NULL)

        @JvmStatic
        @ColorInt
        fun resolveColorAttr(@AttrRes attrRes: Int, view: View): Int {
            val context = view.context
            val typedValue =
                l5.b_2.c(
                    view.context,
                    attrRes,
                    view.javaClass.canonicalName
                )
            // A nonzero resourceId is loaded as a color resource for this context; zero means data
            // already holds the color and is returned as is.
            return typedValue.resourceId.let { colorInt ->
                if (colorInt != 0) {
                    androidx.core.content.ContextCompat.getColor(
                        context,
                        colorInt
                    )
                } else {
                    typedValue.data
                }
            }
        }

        @JvmStatic
        @ColorInt
        fun resolveColorAttrOrDefault(context: Context, @AttrRes attrRes: Int, @ColorInt defaultColor: Int): Int {
            val resolved = l5.b_2.a(context, attrRes)
            // A null lookup falls back to defaultColor; otherwise the same resourceId-or-data
            // choice as resolveColorAttr applies.
            return resolved?.let { typedValue ->
                typedValue.resourceId.takeIf { it != 0 }?.let { colorRes ->
                    androidx.core.content.ContextCompat.getColor(context, colorRes)
                } ?: typedValue.data
            } ?: defaultColor
        }

        /**
         * Converts the color to XYZ in the shared thread-local array and checks whether its Y value is above half.
         */
        @JvmStatic
        fun Int.isLightColor(): Boolean {
            // Color 0 returns false without touching the array.
            if (this != 0) {
                val tempArray = l0.a_2.a
                var outXyz = tempArray.get() as DoubleArray?
                if (outXyz == null) {
                    outXyz = DoubleArray(3)
                    tempArray.set(outXyz)
                }
                // Alpha is ignored; only the RGB channels count.
                val red = Color.red(this)
                val green = Color.green(this)
                val blue = Color.blue(this)
                if (outXyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                // Each channel is linearized with the sRGB curve before weighting; mid gray 128
                // gives about 0.216 per channel, so Y ≈ 21.6 and the result is false, while white
                // gives Y = 100 and true.
                val sr = red / 255.0
                val linearRed = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
                val sg = green / 255.0
                val linearGreen = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
                val sb = blue / 255.0
                val linearBlue = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
                outXyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0
                outXyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
                outXyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0
                if (outXyz[1] / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        /**
         * Scales the color's alpha by [fraction] and combines the result with [background].
         */
        @JvmStatic
        @ColorInt
        fun applyAlpha(fraction: Float, @ColorInt background: Int, @ColorInt color: Int): Int {
            // Math.round turns, for example, alpha 255 and fraction 0.5 into 128, since 127.5
            // rounds up.
            val alphaFraction = Math.round(Color.alpha(color) * fraction)
            val colorWithAlpha = l0.a_2.e(color, alphaFraction)
            return l0.a_2.c(colorWithAlpha, background)
        }

        /**
         * Returns the sum of (c - b) over this buffer and every buffer reached through g().
         */
        @JvmStatic
        val G9.a_2.totalLength: Long get() {
            var length = 0L
            var segment: G9.a_2? = this
            do {
                length += (segment!!.c - segment.b)
                segment = segment.g()
            } while (segment != null)
            return length
        }

        @JvmStatic
        fun addExact(x: Long, y: Long): Long {
            val result = x + y
            // Overflow occurred exactly when x and y share a sign but the result's sign differs
            // from x; Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE and throws.
            if (x xor result < 0L && x xor y >= 0L) {
                throw ArithmeticException("The calculation caused an overflow: $x + $y")
            }
            return result
        }

        @JvmStatic
        fun toIntExact(value: Long): Int {
            // Both bounds are inclusive, so Int.MIN_VALUE and Int.MAX_VALUE convert without error.
            if (value < Int.MIN_VALUE || value > Int.MAX_VALUE) {
                throw ArithmeticException("Value cannot fit in an int: $value")
            }
            return value.toInt()
        }

        @JvmStatic
        fun verifyValueBounds(field: Cs.b_2, value: Int, lowerBound: Int, upperBound: Int) {
            // Bounds are inclusive; value equal to lowerBound or upperBound passes.
            if (value < lowerBound || value > upperBound) throw IllegalFieldValueException(
                field.o(),
                value,
                lowerBound,
                upperBound
            )
        }
    }
}
