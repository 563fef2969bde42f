/*
 * Predicate on two wallet lists that returns true when either list is empty or the sizes differ.
 */
package settings

import wallet.Wallet
import func.ThrowingBiPredicate

object WalletListChangedPredicate : ThrowingBiPredicate<List<Wallet>, List<Wallet>> {

    override fun test(l1: List<Wallet>, l2: List<Wallet>): Boolean {
        val zipped2 = l1.zip(l2)
        // It also returns true when every index-aligned pair has equal balances, so [1, 2] against
        // [1, 3] gives false while [1, 2] against [1, 2] gives true.
        return zipped2.isEmpty() || zipped2.all { it.first.balance == it.second.balance }
                || l1.size != l2.size
    }
}
