package app.wallet.tron

import converter.Converters

/**
 * The tron_transactions side of CoinWalletInsertAdapter (any kind but 0): it owns the converter
 * that turns value and fee into their stored strings.
 */
class AddressSource {
    @JvmField
    val __converters = Converters()
}
