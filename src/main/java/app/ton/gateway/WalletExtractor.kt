/*
 * Returns a pair's first component cast to WalletKeys; any other type throws.
 */
package app.ton.gateway

import io.reactivex.rxjava3.functions.Function
import wallet.WalletKeys

object WalletExtractor : Function<Pair<*, *>, WalletKeys> {
    override fun apply(it: Pair<*, *>): WalletKeys {
        return it.first as WalletKeys
    }
}
