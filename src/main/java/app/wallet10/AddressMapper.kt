/*
 * Wraps a fetched address string into a WalletModel.AddressPair keyed by the asset's own address;
 * a null asset address throws.
 */
package app.wallet10

import assets.Asset
import app.wallet.model.WalletModel
import io.reactivex.rxjava3.functions.Function

class AddressMapper<T : Any, R : Any>(
    private val asset: Asset
) : Function<T, R> {
    override fun apply(t: T): R {
        val address = t as String
        return WalletModel.AddressPair(
            key = asset.address()!!,
            address = address
        ) as R
    }
}
