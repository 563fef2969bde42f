/*
 * Works as an RxJava map step chosen by mode. Mode 0 returns an AmountResponse's amount, or throws
 * ApiException with the response's error when the amount is null. Any other mode unwraps an
 * OptionalValue as a BigInteger.
 */
package app.alerts.data

import amountapi.AmountResponse
import common.OptionalValue
import app.errors2.ApiException
import java.math.BigInteger

class AmountResponseMapper(
    val mode: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(p1: Any): Any {
        when (mode) {
            0 -> {
                val response = p1 as AmountResponse
                return response.amount() ?: throw ApiException(response.error())
            }

            else -> return (p1 as OptionalValue<*>).value!! as BigInteger
        }
    }

    companion object {
        val amountOrThrow = AmountResponseMapper(0)
        val requireBigInteger = AmountResponseMapper(1)
    }
}
