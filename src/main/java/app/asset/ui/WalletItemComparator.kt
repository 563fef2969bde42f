package app.asset.ui

import app.wallets.items.WalletItem

/** The asset selector's order: the user's wallets first, by their order, then the assets without one as listed. */
class WalletItemComparator<T : WalletItem> : Comparator<T> {
    override fun compare(a: T, b: T): Int = when {
        a.wallet != null && b.wallet != null -> a.wallet.sorting.compareTo(b.wallet.sorting)
        else -> (a.wallet == null).compareTo(b.wallet == null)
    }
}
