/*
 * Normalizes a TON address string by parsing it and formatting it again.
 */
package app.ton.gateway

import tonblock.TonAddress
import io.reactivex.rxjava3.functions.Function

object AddressParser : Function<String, String> {
    override fun apply(it: String): String {
        return TonAddress.format(TonAddress.parse(it))
    }
}
