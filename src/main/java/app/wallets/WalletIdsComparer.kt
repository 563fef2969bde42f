/*
 * Pairs the wallets whose id appears in walletIds, kept in the wallets' own order, with a flag
 * telling whether walletIds and the wallets' ids convert to equal collections through
 * CollectionUtils.toSet.
 */
package app.wallets

import wallet.Wallet
import collections.CollectionUtils
import walletfilter.FilteredWallets
import func.ThrowingBiFunction

object WalletIdsComparer : ThrowingBiFunction<List<Wallet>, List<String>, FilteredWallets> {
    override fun apply(wallets: List<Wallet>, walletIds: List<String>): FilteredWallets {
        val filtered = ArrayList<Wallet>()

        for (wallet in wallets) {
            // contains scans walletIds linearly, so the loop makes up to wallets × ids
            // comparisons.
            if (walletIds.contains(wallet.id)) {
                filtered.add(wallet)
            }
        }

        val set = CollectionUtils.toSet(walletIds)
        val ids = wallets.map { it.id }

        // For example, wallets a and b with ids [a] give filtered [a] and false, while ids [b, a]
        // give both wallets and true.
        val equals = set == CollectionUtils.toSet(ids)

        return FilteredWallets(filtered, equals)
    }
}
