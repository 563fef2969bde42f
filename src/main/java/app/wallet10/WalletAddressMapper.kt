/*
 * Each pair joins the asset's addressKey() result with the given string, fetched afresh on every
 * call, exactly as AddressWalletMapper does.
 */
package app.wallet10

import app.wallet.model.WalletModel
import assets.Asset
import func.ThrowingFunction

/**
 * Maps raw wallet address strings into [WalletModel.AddressPair] objects.
 */
class WalletAddressMapper(
    private val addressFactory: Asset
) : ThrowingFunction<String, WalletModel.AddressPair> {
    override fun apply(address: String): WalletModel.AddressPair {
        return WalletModel.AddressPair(addressFactory.addressKey(), address)
    }
}
