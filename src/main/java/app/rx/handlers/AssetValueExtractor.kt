/*
 * Maps a holder's value, which must be a non-null AssetEntry, to that entry's price; INSTANCE is
 * shared.
 */
package app.rx.handlers

import assets.AssetEntry
import func.ThrowingFunction
import result.ValueHolder

class AssetValueExtractor<T, R>() : ThrowingFunction<Any, Any> {
    override fun apply(d: Any): Any {
        val a = (d as ValueHolder<*>).value!!
        return (a as AssetEntry).price
    }

    companion object {
        @JvmField
        val INSTANCE = AssetValueExtractor<Any, Any>()
    }
}
