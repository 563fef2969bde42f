package app.options

import java.math.BigDecimal

/**
 * A provider's rate as an order is made on it: the rate [id], [amountFrom] of [from] for [amountTo]
 * of [to] at [rate], the network [fee] (in [to]) taken from what is got.
 */
data class OptionDetails(
    val id: String,
    val from: String,
    val to: String,
    val amountFrom: BigDecimal,
    val amountTo: BigDecimal,
    val rate: BigDecimal?,
    val fee: BigDecimal,
)
