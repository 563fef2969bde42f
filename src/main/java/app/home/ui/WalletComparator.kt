/*
 * Orders wallets by the position in walletOrder of the first entry whose address matches, ignoring
 * case.
 */
package app.home.ui

import comparison.compareIndices
import java.util.Comparator
import wallet.Wallet

internal class WalletComparator<T>(val walletOrder: List<Wallet>?) : Comparator<T> {

    override fun compare(w1: T, w2: T): Int {
        val wallet1 = w1 as Wallet?
        val order = walletOrder!!
        // If walletOrder is null, the line above throws. A null wallet or an unlisted address gets
        // Integer.MAX_VALUE, so it sorts last. For example, with order [A, B], B at index 1 comes
        // before an unknown C.
        val index1 = order
            .withIndex()
            .find { wallet1 != null && wallet1.address.equals(it.value.address, ignoreCase = true) }
            ?.index ?: Integer.MAX_VALUE
        val wallet2 = w2 as Wallet?
        val index2 = order
            .withIndex()
            .find { wallet2 != null && wallet2.address.equals(it.value.address, ignoreCase = true) }
            ?.index ?: Integer.MAX_VALUE
        return compareIndices(index1, index2)
    }
}
