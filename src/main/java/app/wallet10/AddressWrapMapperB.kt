/*
 * Pairs each incoming string with the injected Asset's address in a WalletModel.AddressPair,
 * address first; a null address throws NullPointerException.
 */
package app.wallet10

import app.wallet.model.WalletModel
import assets.Asset

import func.ThrowingFunction

class AddressWrapMapperB internal constructor(
    private val addressProvider: Asset
) : ThrowingFunction<String, WalletModel.AddressPair> {
    override fun apply(it: String): WalletModel.AddressPair {
        return WalletModel.AddressPair(
            addressProvider.address!!,
            it
        )
    }
}
