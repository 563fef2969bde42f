/*
 * Maps a list to the String address of its first element, which must be an AddressRecord.
 */
package app.ton.gateway

import crypto.AddressRecord
import io.reactivex.rxjava3.functions.Function

object WalletAddressExtractor : Function<List<*>, String> {
    override fun apply(it: List<*>): String {
        return (it.first() as AddressRecord).address.value as String
    }
}
