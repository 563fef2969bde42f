/*
 * Rx mapper that turns a list of Asset into the list of their names, keeping their order.
 */
package app.transfer

import assets.Asset
import io.reactivex.rxjava3.functions.Function

object AssetNameMapper : Function<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        return (value as List<Asset>).map { it.name }
    }
}
