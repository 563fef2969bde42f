package app.swap.model

import app.swap3.ExchangeCurrency
import java.math.BigDecimal

/**
 * The quoted swap the exchange form offers (SwapParamsCombiner takes the current swap state as
 * these): the rate [id] the order is made on, [amount] of [from] given for [to], the exchange's
 * network [fee] and the rate's [type].
 */
data class SwapDetails(
    override val id: String,
    val from: ExchangeCurrency,
    val to: ExchangeCurrency,
    val amount: BigDecimal,
    val fee: BigDecimal,
    val type: RateType,
) : SwapEntity
