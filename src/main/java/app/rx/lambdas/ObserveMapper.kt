package app.rx.lambdas

import app.address.AddressRvModel
import app.mapping.AddressDirection
import app.mapping.WalletAddresses
import app.mapping.result.AddressResult
import io.reactivex.rxjava3.functions.Function

/** The address book's list for a side and a search text: the side's addresses that hold the text, in any case. */
class ObserveMapper : Function<Triple<WalletAddresses, AddressDirection, String>, AddressResult> {

    override fun apply(search: Triple<WalletAddresses, AddressDirection, String>): AddressResult {
        val (addresses, side, query) = search
        val found = addresses.addresses[side].orEmpty().filter { it.contains(query.trim(), true) }
        return if (found.isEmpty()) AddressResult.Empty(side) else AddressResult.Success(found.map { AddressRvModel(it) }, side)
    }

    companion object {
        @JvmField
        val INSTANCE = ObserveMapper()
    }
}
