/*
 * Serves both as an error consumer and as a BiFunction that orders a wallet list by a second list.
 */
package app.home.ui

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer

object WalletListCombiner : Consumer<Throwable>, BiFunction<List<*>, List<*>, List<*>> {
    // Ignores the error.
    override fun accept(error: Throwable) {
    }

    override fun apply(wallets: List<*>, order: List<*>): List<*> {
        var result = wallets
        // An empty order returns the same wallets instance; otherwise sortedWith builds a new list
        // ordered by WalletComparator.
        if (!order.isEmpty()) {
            result = wallets.sortedWith(WalletComparator(order as List<wallet.Wallet>))
        }
        return result
    }
}
