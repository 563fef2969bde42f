package prices

import java.math.BigDecimal

/** The US dollar price of one coin of a wallet's asset ([walletId]) and when it was fetched (epoch ms). */
data class WalletPrice(val walletId: String, val usdPrice: BigDecimal, val updatedAt: Long)
