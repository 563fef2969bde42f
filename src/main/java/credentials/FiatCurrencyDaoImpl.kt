package credentials

import converter.Converters

/**
 * The fiat_currencies side of data.solana.dao.TransactionInsertAdapter (any kind but 0): it owns
 * the converter that turns a currency's USD rate into its stored string.
 */
class FiatCurrencyDaoImpl {
    @JvmField
    val __converters = Converters()
}
