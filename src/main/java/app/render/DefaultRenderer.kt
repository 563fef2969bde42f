/*
 * Supplies a Renderer whose overridden calls do no work, plus static ASCII string helpers, an
 * argument-error builder, and createDate, which checks the day fields against the year before
 * handing them to DateHelper. No state is kept, so calls can come in any order.
 */
package app.render

import android.graphics.Canvas
import app.codec.DateHelper
import app.codec.DateResult
import app.codec.ExceptionWrapper
import app.core.ErrorResultMapper
import app.dispatch.DispatchNumber
import app.graphics.Renderer

class DefaultRenderer : Renderer {
    companion object {
        /**
         * Always throws. i picks the parameter name and, separately, the method name: 5 gives
         * "subtype" and "assertSubtype". Values not listed fall back to "a" and
         * "assertEqualTypes", so 3 gives "a" with "assertEqualTypeConstructors".
         */
        @JvmStatic
        fun throwArgumentError(i: Int) {
            val objArr = arrayOfNulls<Any>(3)
            when (i) {
                1, 4 -> objArr[0] = "b"
                2, 7 -> objArr[0] = "typeCheckingProcedure"
                5, 10 -> objArr[0] = "subtype"
                6, 11 -> objArr[0] = "supertype"
                8 -> objArr[0] = "type"
                9 -> objArr[0] = "typeProjection"
                else -> objArr[0] = "a"
            }
            objArr[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
            when (i) {
                3, 4 -> objArr[2] = "assertEqualTypeConstructors"
                5, 6, 7 -> objArr[2] = "assertSubtype"
                8, 9 -> objArr[2] = "capture"
                10, 11 -> objArr[2] = "noCorrespondingSupertype"
                else -> objArr[2] = "assertEqualTypes"
            }
            throw IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *objArr))
        }

        @JvmStatic
        fun capitalize(str: String): String {
            // Only an ASCII a–z first letter is upper-cased, so "émile" and "1st" come back
            // unchanged, and empty input is returned as is.
            if (str.isEmpty()) {
                return str
            }
            val charAt = str[0]
            return if (charAt in 'a'..'z') {
                Character.toUpperCase(charAt).toString() + str.substring(1)
            } else {
                str
            }
        }

        @JvmStatic
        fun isUpperCaseAt(i: Int, str: String): Boolean {
            // Throws StringIndexOutOfBoundsException when i is outside str, and only ASCII A–Z
            // counts, so 'É' gives false.
            return str[i] in 'A'..'Z'
        }

        @JvmStatic
        fun toLowerCaseAscii(str: String): String {
            val sb = StringBuilder(str.length)
            var i = 0
            val length = str.length
            while (i < length) {
                var charAt = str[i]
                // Only ASCII A–Z is lowered; every other char, non-ASCII capitals included, is
                // copied unchanged.
                if (charAt in 'A'..'Z') {
                    charAt = charAt.lowercaseChar()
                }
                sb.append(charAt)
                i++
            }
            return sb.toString()
        }
    }

    /**
     * The setters return this so calls can be chained, and draw reports true without drawing
     * anything.
     */
    override fun setEnabled(z: Boolean): Renderer {
        return this
    }

    override fun recycle() {
    }

    override fun setVisible(z: Boolean): Renderer {
        return this
    }

    override fun draw(canvas: Canvas): Boolean {
        return true
    }

    override fun destroy() {
    }

    // Rejects February 29 in years that are not leap years.
    fun createDate(bigYear: DispatchNumber?, lesserFields: IntArray): DateResult {
        if (bigYear == null) {
            throw NullPointerException("bigYear")
        }
        var z = true
        // This check sits outside the try, so a short array surfaces as a plain
        // IllegalArgumentException, not an ExceptionWrapper.
        if (lesserFields.size < 7) {
            throw IllegalArgumentException(ErrorResultMapper.concatWithInt(StringBuilder("\"lesserFields\" + \"'s length\" ("), lesserFields.size, ") is not greater or equal to 7"))
        }
        try {
            DateHelper.checkFields(lesserFields)
            // z stays true only for fields 2 and 29 in a year that fails the 4/100/400 test. For
            // 1900, mod 100 is zero and mod 400 is not, so it is rejected; 2000 passes through mod
            // 400.
            if (lesserFields[0] != 2 || lesserFields[1] != 29 || (bigYear.mod(4).signum() == 0 && (bigYear.mod(100).signum() != 0 || bigYear.mod(400).signum() == 0))) {
                z = false
            }
            if (z) {
                // This exception carries no message, so the ExceptionWrapper below gets null.
                // IllegalArgumentExceptions from checkFields are wrapped the same way.
                throw IllegalArgumentException()
            }
            return DateResult.of(0, DateHelper.computeFields(bigYear, lesserFields))
        } catch (e: IllegalArgumentException) {
            throw ExceptionWrapper(e.message, e)
        }
    }
}
