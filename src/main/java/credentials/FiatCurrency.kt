package credentials

import java.math.BigDecimal

/**
 * A row of the fiat_currencies table, as data.solana.dao.TransactionInsertAdapter writes it: the
 * currency's name, ISO short name and symbol, the rate of one US dollar in it, its logos and
 * whether it is the selected one (the token query joins on fiat_is_selected = 1).
 */
data class FiatCurrency(
    @JvmField val name: String,
    @JvmField val idCredential: Int,
    @JvmField val shortName: String,
    @JvmField val symbol: String,
    @JvmField val toUsdRate: BigDecimal?,
    @JvmField val lightLogo: String?,
    @JvmField val darkLogo: String?,
    @JvmField val isSelected: Boolean
)
