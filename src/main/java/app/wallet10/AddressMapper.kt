package app.wallet10

import assets.Asset
import app.wallet.model.PublicKeyPayload
import io.reactivex.rxjava3.functions.Function

class AddressMapper<T : Any, R : Any>(
    private val asset: Asset
) : Function<T, R> {
    /**
     * The input must be a String address; it becomes the other side of a pair with this asset's
     * own address.
     */
    override fun apply(t: T): R {
        val address = t as String
        return PublicKeyPayload.AddressPair(
            mine = asset.address(),
            other = address
        ) as R
    }
}
