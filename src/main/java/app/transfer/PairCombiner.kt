/*
 * Rx zipper that pairs an AddressPair with a Long block value; any other type throws.
 */
package app.transfer

import io.reactivex.rxjava3.functions.BiFunction

object PairCombiner : BiFunction<Any?, Any?, Any?> {
    override fun apply(addresses: Any?, block: Any?): Any? {
        return Pair(addresses as AddressSource.AddressPair, block as Long)
    }
}
