package app.wallet.api

import java.math.BigDecimal

/** A wallet's [amount] at [timestamp] (epoch ms), as the wallet API sends it. */
data class WalletItem(
    val amount: BigDecimal,
    val timestamp: Long,
)
