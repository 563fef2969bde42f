package app.swap

import app.swap.model.RateType
import java.math.BigDecimal

/**
 * A provider's rate as the exchange form shows it (from a RateResponse, [id] its place in the
 * answer): [amount] got at [rate] less [fee]; the amount given must lie within [minAmount] and
 * [maxAmount]; a fixed rate holds until [expiresAt] (0 for none).
 */
data class ExchangeRate(
    val id: Int,
    val type: RateType,
    val status: RateStatus,
    val amount: BigDecimal,
    val rate: BigDecimal?,
    val minAmount: BigDecimal?,
    val maxAmount: BigDecimal?,
    val fee: BigDecimal?,
    val timestamp: Long,
    val expiresAt: Long,
)
