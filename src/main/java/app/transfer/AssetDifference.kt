/*
 * Rx zipper that returns the ids from the second argument that the first list lacks, keeping their
 * order.
 */
package app.transfer

import io.reactivex.rxjava3.functions.BiFunction

object AssetDifference : BiFunction<Any?, Any?, Any?> {
    override fun apply(assets: Any?, ids: Any?): Any? {
        (ids as List<String>)
        return ids.filterNot {
            (assets as List<*>).contains(it)
        }
    }
}
