package app.ui.rows

import io.noone.androidwallet.R
import java.io.IOException
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import resources.ResourcesRepository
import retrofit2.HttpException

/** How the list and form screens write amounts and failures. */
object Formats {

    /** [value] with [symbol] in front: two decimals from 1 up, four significant digits below. */
    fun fiat(symbol: String, value: BigDecimal): String {
        val scaled = if (value.abs() >= BigDecimal.ONE) value.setScale(2, RoundingMode.HALF_UP)
        else value.round(MathContext(4, RoundingMode.HALF_UP))
        return symbol + scaled.toPlainString()
    }

    /** [value] with [ticker] after it, as the app shows a coin's amounts (at most 8 decimals, without trailing zeros). */
    fun crypto(value: BigDecimal, ticker: String): String =
        format.AmountFormatter.formatCrypto(value, 0, 8) + " " + ticker

    /** A signed percentage with two decimals. */
    fun percent(value: BigDecimal): String {
        val scaled = value.setScale(2, RoundingMode.HALF_UP)
        return (if (scaled.signum() > 0) "+" else "") + scaled.toPlainString() + "%"
    }

    /** The text a screen shows for [error]: no connection, the server's refusal with its code, or the error's own message. */
    fun error(resources: ResourcesRepository, error: Throwable): String = when (error) {
        is HttpException -> resources.getString(R.string.trade_error_server).format(error.code())
        is IOException -> resources.getString(R.string.trade_error_network)
        else -> error.message ?: error.javaClass.simpleName
    }
}
