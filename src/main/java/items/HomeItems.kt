package items

import app.mainscreen.model.TransactionItem
import app.ui.effects.ImageUrls
import io.noone.ui_components.ui.LockedBalanceButton
import java.math.BigInteger
import sg.BalanceItem
import wallet.Wallet

/** The rows at the top of the home feed. */
sealed class HeaderItem(type: Type) : BalanceItem(type) {
    /** The total balance, in the fiat currency; empty while it loads; [isHidden] hides it behind a lock. */
    data class Balance(val total: String = "", val isHidden: Boolean = false) : HeaderItem(Type.LOCKED_BALANCE)
}

/** A section title with its subtitle; [isActionVisible] shows the section's button. */
data class SectionItem(val title: String, val subtitle: String, val isActionVisible: Boolean) : BalanceItem(Type.ANIMATED_CARD)

/**
 * A wallet row of the home feed: its name, ticker and network, its balance in coins and in the fiat
 * currency (masked while [isBalanceHidden]), the coin's price and 24 h change. A placeholder row
 * stands for a wallet that is still loading.
 */
data class WalletItem(
    val id: String,
    val name: String,
    val ticker: String,
    val coinBalance: String,
    val fiatBalance: String,
    val fiatPrice: String,
    val iconUrl: String,
    val network: String,
    val growth: String?,
    val growthPercent: String?,
    val badge: String?,
    val parentId: String?,
    val address: String,
    val loadState: State,
    val isBalanceHidden: Boolean,
    val isSelected: Boolean,
    val isPlaceholder: Boolean,
    override val wallet: Wallet?,
    val error: String?,
    val lockedBalance: String?
) : TransactionItem(if (isPlaceholder) Type.PLACEHOLDER else Type.TRANSACTION) {

    enum class State { LOADING, LOADED, ERROR }

    override val state: TransactionItem.State
        get() = when (loadState) {
            State.LOADING -> TransactionItem.State.SYNCING
            State.ERROR -> TransactionItem.State.SYNC_ERROR
            State.LOADED -> TransactionItem.State.IDLE
        }
    override val textColor: Int? get() = null
    override val title: String get() = name
    override val subtitle: String get() = listOfNotNull(fiatPrice, growthPercent).joinToString("  ")
    override val amount: String get() = name
    override val tickerLeft: String get() = network
    override val tickerRight: String get() = if (isBalanceHidden) LockedBalanceButton.MASK else "$coinBalance $ticker"
    override val highlighted: Boolean get() = false
    override val amountLabel: String get() = if (isBalanceHidden) LockedBalanceButton.MASK else fiatBalance
    override val icon: ImageUrls? get() = iconUrl.takeIf { it.isNotEmpty() }?.let { ImageUrls(it, wallet?.darkIconUrl) }
    override val footer: String get() = error ?: subtitle
    override val balance: BigInteger? get() = wallet?.availableBalance
    override val symbol: String? get() = network.takeIf { it.isNotEmpty() }
    override val primaryLabel: String? get() = wallet?.additionalIcons?.lightImage
    override val secondaryLabel: String? get() = wallet?.additionalIcons?.darkImage
}
