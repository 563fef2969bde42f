/*
 * Joins two address lists into one new mutable list, with the first argument's items before the
 * second's.
 */
package app.transfer

import io.reactivex.rxjava3.functions.BiFunction

object AddressListMerger : BiFunction<Any, Any, Any> {
    override fun apply(addresses1: Any, addresses2: Any): Any {
        val merged = mutableListOf<Any?>()
        merged.addAll(addresses1 as List<*>)
        merged.addAll(addresses2 as List<*>)
        return merged
    }
}
