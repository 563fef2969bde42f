/*
 * Returns true unless some index-aligned pair has different balances. Elements beyond the shorter
 * list are ignored, and an empty list always gives true.
 */
package settings

import wallet.Wallet
import func.ThrowingBiPredicate

object WalletListEqualityPredicate : ThrowingBiPredicate<List<Wallet>, List<Wallet>> {

    override fun test(l1: List<Wallet>, l2: List<Wallet>): Boolean {
        val zipped2 = l1.zip(l2)
        return !zipped2.any { it.first.balance != it.second.balance }
    }
}
