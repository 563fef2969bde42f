package app.wallet

import java.math.BigDecimal

/** A stored wallet record: its [id], its [amount] and when that amount was recorded ([timestamp], epoch ms). */
data class WalletEntity(
    val id: String,
    val amount: BigDecimal,
    val timestamp: Long,
)
