/*
 * Pairs each incoming address string with the key from the asset's addressKey(), producing a
 * WalletModel.AddressPair for it.
 */
package app.wallet10

import app.wallet.model.WalletModel
import assets.Asset
import func.ThrowingFunction

class AddressWalletMapper(
    private val addressFactory: Asset
) : ThrowingFunction<String, WalletModel.AddressPair> {
    override fun apply(from: String): WalletModel.AddressPair {
        return WalletModel.AddressPair(addressFactory.addressKey(), from)
    }
}
