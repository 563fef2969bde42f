/*
 * Acts as two RxJava functions, picked by the number of arguments. The two-argument apply computes
 * when a lockout ends from its start time and a mistake count. The one-argument apply turns an
 * error into a result chosen by kind. The companion adds static helpers for joining three strings
 * and scaling a BigDecimal.
 */
package app.wallet2

import app.core.holder.RequestResult
import result.DataState
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class TimeoutCalculator(
    private val kind: Int
) : Function<Any, Any>, BiFunction<Any, Any, Any> {
    // Time at which the block ends, depending on the number of mistakes
    override fun apply(first: Any, second: Any): Any {
        val blockStartTime = first as Long

        val mistakes = second as Int

        // Counts 6 to 10 add 1 min, 5 min, 15 min, 1 h and 1 day; any other count adds 0. For
        // example, a start of 1000 with 7 mistakes gives 301000.
        return (when (mistakes) {
            6 -> {
                TimeUnit.MINUTES.toMillis(1)
            }
            7 -> {
                TimeUnit.MINUTES.toMillis(5)
            }
            8 -> {
                TimeUnit.MINUTES.toMillis(15)
            }
            9 -> {
                TimeUnit.HOURS.toMillis(1)

            }
            10 -> {
                TimeUnit.DAYS.toMillis(1)

            }
            else -> {
                0L
            }
        }) + blockStartTime
    }

    override fun apply(o: Any): Any {
        val e = o as Throwable

        return when (kind) {
            // Kind 0 drops the error and yields empty data; every other kind keeps it in
            // DataState.Error.
            0 -> RequestResult.Data(null)
            else -> DataState.Error(e, null)
        }
    }

    companion object {
        @JvmStatic
        fun concat(first: String, second: String, third: String): StringBuilder {
            return StringBuilder(first).append(second).append(third)
        }

        @JvmStatic
        fun divideByPowerAndMultiply(
            base: BigDecimal,
            exponent: Int,
            dividend: BigDecimal,
            factor: BigDecimal
        ): BigDecimal {
            // divide without a scale throws ArithmeticException when the quotient does not
            // terminate, such as 1 divided by 3. A negative exponent also makes pow throw.
            return dividend.divide(base.pow(exponent)).multiply(factor)
        }
    }
}
