package app.exchange.model

import app.swap3.ExchangeCurrency
import java.math.BigDecimal

/** An exchange order to make on the quote [id]: [amount] of [fromAsset] ([fee] included) for [toAsset]. */
data class CreateOrderRequest(
    val id: String,
    val fromAsset: ExchangeCurrency,
    val toAsset: ExchangeCurrency,
    val amount: BigDecimal,
    val fee: BigDecimal,
    val address: Addresses,
) {
    /** Where the exchange pays out, and where a failed exchange gives the deposit back. */
    data class Addresses(val address: String, val refundAddress: String)
}
