/*
 * Builds a WalletModel.AddressPair from the injected Asset's address and the incoming string, in
 * that order; a null address throws NullPointerException.
 */
package app.wallet10

import app.wallet.model.WalletModel
import assets.Asset

import func.ThrowingFunction

class AddressWrapMapperD internal constructor(
    private val addressProvider: Asset
) : ThrowingFunction<String, WalletModel.AddressPair> {
    override fun apply(it: String): WalletModel.AddressPair {
        return WalletModel.AddressPair(
            addressProvider.address!!,
            it
        )
    }
}
