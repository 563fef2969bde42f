package walletmodels

import java.math.BigDecimal

/** A wallet as the statistics show it: its name, symbol and worth in the selected fiat currency. */
data class WalletItem(val name: String, val symbol: String, val fiatBalance: BigDecimal)
