package app.rx.combine

import android.util.Base64
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.exceptions.UndeliverableException
import logging.AppLogger
import java.lang.reflect.InvocationTargetException
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.ExecutionException

/**
 * Amount helpers: lenient parsing of amount text, formatting with '.' as the decimal separator
 * (extra fraction digits are cut, not rounded up), sums over lists, and the unwrapping of the
 * errors Rx and futures wrap around a failure.
 */
object BigDecimalUtils {

    private const val DEFAULT_MAX_FRACTION = 8

    /**
     * The amount in [text]: spaces are dropped and ',' is read as '.'. Null, blank or invalid
     * text gives zero.
     */
    @JvmStatic
    fun parse(text: String?): BigDecimal = parseOrNull(text) ?: BigDecimal.ZERO

    /** The amount in [text] as in [parse], or null when it is null, blank or not a number. */
    @JvmStatic
    fun parseOrNull(text: String?): BigDecimal? {
        if (text == null) return null
        val cleaned = text.trim().replace(" ", "").replace('\u00a0'.toString(), "").replace(',', '.')
        if (cleaned.isEmpty()) return null
        return try {
            BigDecimal(cleaned)
        } catch (e: NumberFormatException) {
            null
        }
    }

    /** Null stays null; other text is read as in [parseOrNull]. */
    @JvmStatic
    fun parseDecimal(text: String?): BigDecimal? = parseOrNull(text)

    @JvmStatic
    fun toBigDecimal(text: String?): BigDecimal = parse(text)

    @JvmStatic
    fun toBigDecimal(value: Number?): BigDecimal = numberToDecimal(value) ?: BigDecimal.ZERO

    @JvmStatic
    fun toDecimal(text: String?): BigDecimal = parse(text)

    @JvmStatic
    fun toDecimal(value: Number?): BigDecimal = numberToDecimal(value) ?: BigDecimal.ZERO

    /** The whole-number value of [text]; fraction digits are dropped. */
    @JvmStatic
    fun toBigInteger(text: String?): BigInteger = parse(text).toBigInteger()

    @JvmStatic
    fun isZero(value: BigDecimal?): Boolean = value != null && value.signum() == 0

    @JvmStatic
    fun isNumber(text: String?): Boolean = parseOrNull(text) != null

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false

    /**
     * The sum of what [selector] gives for each item (a BigDecimal, another number or amount
     * text); nulls count as zero. The selector gets each item as it is, whatever item type it
     * was declared for.
     */
    @JvmStatic
    fun sum(items: Iterable<*>, selector: (Nothing) -> Any?): BigDecimal {
        val select = asFunction(selector)
        var total = BigDecimal.ZERO
        for (item in items) {
            total = total.add(anyToDecimal(select(item)))
        }
        return total
    }

    @JvmStatic
    fun sumAmounts(items: Iterable<*>, selector: (Nothing) -> Any?): BigDecimal = sum(items, selector)

    /** True when [predicate] gives true for any item. */
    @JvmStatic
    fun anyMatch(items: Iterable<*>, predicate: (Nothing) -> Any?): Boolean {
        val test = asFunction(predicate)
        return items.any { test(it) == true }
    }

    /** What [mapper] gives for each item, in order. */
    @JvmStatic
    fun <R> mapEach(items: Iterable<*>, mapper: (Nothing) -> R): List<R> {
        @Suppress("UNCHECKED_CAST")
        val map = mapper as (Any?) -> R
        return items.map { map(it) }
    }

    /** [value] with at most [maxFractionDigits] fraction digits, trailing zeros dropped. */
    @JvmStatic
    @JvmOverloads
    fun format(value: BigDecimal?, grouping: Boolean = false, maxFractionDigits: Int = DEFAULT_MAX_FRACTION): String =
        formatWith(value, false, grouping, 0, maxFractionDigits)

    /** [value] with a '+' before positive amounts when [signed] is set, and min and max fraction digits. */
    @JvmStatic
    fun format(value: BigDecimal?, signed: Boolean, grouping: Boolean, minFractionDigits: Int, maxFractionDigits: Int): String =
        formatWith(value, signed, grouping, minFractionDigits, maxFractionDigits)

    @JvmStatic
    fun formatAmount(value: BigDecimal?, grouping: Boolean, maxFractionDigits: Int): String =
        formatWith(value, false, grouping, 0, maxFractionDigits)

    /** [value] with its sign always shown: "+1.5", "-1.5", "0". */
    @JvmStatic
    fun formatSigned(value: BigDecimal?, grouping: Boolean, maxFractionDigits: Int): String =
        formatWith(value, true, grouping, 0, maxFractionDigits)

    @JvmStatic
    fun formatDecimal(value: BigDecimal?, minFractionDigits: Int, maxFractionDigits: Int): String =
        formatWith(value, false, false, minFractionDigits, maxFractionDigits)

    @JvmStatic
    fun formatScaled(value: BigDecimal?, minFractionDigits: Int, maxFractionDigits: Int): String =
        formatWith(value, false, false, minFractionDigits, maxFractionDigits)

    /** Plain text of [value] cut to [maxFractionDigits], without grouping, so it parses back. */
    @JvmStatic
    fun roundTo(value: BigDecimal?, minFractionDigits: Int, maxFractionDigits: Int): String =
        formatWith(value, false, false, minFractionDigits, maxFractionDigits)

    /**
     * Amount input text as typed into a field of [precision] digits, [scale] of them after the
     * point: ',' becomes '.', other characters and a second point are dropped, leading zeros are
     * trimmed, and extra digits on either side are cut.
     */
    @JvmStatic
    fun format(precision: Int, scale: Int, text: String): String {
        val intPart = StringBuilder()
        val fracPart = StringBuilder()
        var seenPoint = false
        for (c in text.replace(',', '.')) {
            when {
                c == '.' && !seenPoint -> seenPoint = true
                c.isDigit() && !seenPoint -> intPart.append(c)
                c.isDigit() && seenPoint -> if (fracPart.length < scale) fracPart.append(c)
            }
        }
        while (intPart.length > 1 && intPart[0] == '0') intPart.deleteCharAt(0)
        val maxInt = precision - scale
        if (maxInt > 0 && intPart.length > maxInt) intPart.setLength(maxInt)
        if (intPart.isEmpty() && seenPoint && scale > 0) intPart.append('0')
        return if (seenPoint && scale > 0) "$intPart.$fracPart" else intPart.toString()
    }

    /** The error a wrapper stands for: composites give their first error, wrappers their cause. */
    @JvmStatic
    fun unwrapError(error: Throwable): Throwable {
        var current = error
        while (true) {
            val next = when (current) {
                is CompositeException -> current.exceptions.firstOrNull()
                is UndeliverableException, is OnErrorNotImplementedException,
                is ExecutionException, is InvocationTargetException -> current.cause
                else -> null
            }
            if (next == null || next === current) return current
            current = next
        }
    }

    @JvmStatic
    fun mapError(error: Throwable): Throwable = unwrapError(error)

    @JvmStatic
    fun toAppError(error: Throwable): Throwable = unwrapError(error)

    /** One error stays as it is; several become one CompositeException. */
    @JvmStatic
    fun combineErrors(errors: List<Throwable>): Throwable =
        if (errors.size == 1) errors[0] else CompositeException(errors)

    /** Logs an error that has nowhere else to go. */
    @JvmStatic
    fun handleError(error: Throwable?) {
        AppLogger.e(error)
    }

    /** Lowercase hex of [bytes]. */
    @JvmStatic
    fun encodeBytes(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            val v = b.toInt() and 0xff
            sb.append(Character.forDigit(v ushr 4, 16)).append(Character.forDigit(v and 0x0f, 16))
        }
        return sb.toString()
    }

    /** Base64 (no wrap) of the UTF-8 bytes of [secret]. */
    @JvmStatic
    fun encodeSecret(secret: String): String = Base64.encodeToString(secret.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    private fun formatWith(value: BigDecimal?, signed: Boolean, grouping: Boolean, minFraction: Int, maxFraction: Int): String {
        if (value == null) return ""
        val symbols = DecimalFormatSymbols(Locale.US)
        val format = DecimalFormat(if (grouping) "#,##0" else "0", symbols)
        format.minimumFractionDigits = minFraction.coerceAtLeast(0)
        format.maximumFractionDigits = maxFraction.coerceAtLeast(minFraction).coerceAtLeast(0)
        format.roundingMode = RoundingMode.DOWN
        format.isParseBigDecimal = true
        val text = format.format(value)
        val isZero = text.none { it in '1'..'9' }
        val unsigned = if (text.startsWith("-") && isZero) text.substring(1) else text
        return if (signed && value.signum() > 0 && !isZero) "+$unsigned" else unsigned
    }

    @Suppress("UNCHECKED_CAST")
    private fun asFunction(function: (Nothing) -> Any?): (Any?) -> Any? = function as (Any?) -> Any?

    private fun numberToDecimal(value: Number?): BigDecimal? = when (value) {
        null -> null
        is BigDecimal -> value
        is BigInteger -> BigDecimal(value)
        is Int, is Long, is Short, is Byte -> BigDecimal.valueOf(value.toLong())
        else -> BigDecimal(value.toString())
    }

    private fun anyToDecimal(value: Any?): BigDecimal = when (value) {
        null -> BigDecimal.ZERO
        is Number -> numberToDecimal(value) ?: BigDecimal.ZERO
        is String -> parse(value)
        else -> throw ClassCastException("${value.javaClass.name} is not an amount")
    }
}
