package walletbalances

import java.math.BigDecimal

/** A wallet's balance in its coin and in the fiat currency. */
data class WalletBalance(val walletId: String, val balance: BigDecimal, val fiatBalance: BigDecimal)
