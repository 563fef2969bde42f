package items

import wallet.Wallet

/** The rows at the top of the home feed. */
sealed class HeaderItem {
    /** The total balance, in the fiat currency; empty while it loads. */
    data class Balance(val total: String = "", val isHidden: Boolean = false) : HeaderItem()
}

/** A section title with its subtitle; [isActionVisible] shows the section's button. */
data class SectionItem(val title: String, val subtitle: String, val isActionVisible: Boolean)

/** A wallet row of the home feed; a LOADING row is a placeholder shown while the wallets load. */
data class WalletItem(
    val id: String,
    val name: String,
    val symbol: String,
    val balance: String,
    val fiatBalance: String,
    val fiatPrice: String,
    val iconUrl: String,
    val network: String,
    val growth: String?,
    val growthPercent: String?,
    val badge: String?,
    val parentId: String?,
    val address: String,
    val state: State,
    val isBalanceHidden: Boolean,
    val isSelected: Boolean,
    val isPlaceholder: Boolean,
    val wallet: Wallet?,
    val error: String?,
    val lockedBalance: String?
) {
    enum class State { LOADING, LOADED, ERROR }
}
