package mapping

import alertsui.AlertsIndicator
import app.home.ui.BalanceItem
import assets.Asset
import balances.BalancesState
import common.LoadableData
import app.rows.IconRowWrapper
import io.noone.androidwallet.R
import items.HeaderItem
import items.SectionItem
import items.WalletItem
import java.math.RoundingMode
import mainstate.LoadingState
import mainstate.MainState
import mainstate.ToolbarIcon
import notifications.Notification
import resources.ResourcesRepository
import sync.SyncProgress

/**
 * Builds the home feed: the total balance, the actions (send, receive, buy, swap, alerts), then the wallet rows (or the add-wallets section while
 * there are none). The left toolbar button shows when an alert is set, the right one when a
 * notification is unread; the feed loads while the notifications load or a sync runs.
 */
class MainItemsMapper(val resourcesRepository: ResourcesRepository) {

    fun map(
        priceAlerts: List<String>,
        notifications: LoadableData<Notification>,
        balanceItems: List<BalanceItem>,
        markets: Map<String, String>,
        alertsIndicator: AlertsIndicator,
        assets: Map<String, Asset>,
        syncProgress: SyncProgress,
        balances: BalancesState
    ): MainState {
        val items = ArrayList<Any>()
        items.add(HeaderItem.Balance(fiat(balances.total.setScale(2, RoundingMode.HALF_UP).toPlainString(), balances.currency)))
        QUICK_ACTIONS.forEach { (icon, label) -> items.add(IconRowWrapper(icon, resourcesRepository.getString(label))) }
        if (balanceItems.isEmpty()) {
            items.add(SectionItem(resourcesRepository.getString(2131952602), resourcesRepository.getString(2131952596), true))
        }
        balanceItems.forEach { item ->
            val wallet = item.wallet
            // The worth at this state's prices (the item's own balance may still be of older ones, or not come yet).
            val worth = (balances.balances.firstOrNull { it.walletId == wallet.id } ?: item.balance)?.fiatBalance ?: wallet.fiatBalance
            items.add(
                WalletItem(
                    wallet.id, wallet.displayName(), wallet.symbol,
                    (item.balance?.balance ?: wallet.balance).stripTrailingZeros().toPlainString(),
                    fiat(worth.setScale(2, RoundingMode.HALF_UP).toPlainString(), balances.currency),
                    fiat((balances.rates[wallet.symbol] ?: wallet.fiatPrice).stripTrailingZeros().toPlainString(), balances.currency),
                    // The chain tells a token from a coin of the same name; a coin's row needs none.
                    wallet.lightIconUrl, if (wallet.category == asset.AssetCategory.TOKEN) wallet.family.code.uppercase() else "",
                    markets[wallet.symbol], markets[wallet.symbol], null, null, "",
                    WalletItem.State.LOADED, false, false, false, wallet, null, null
                )
            )
        }
        val hasUnread = notifications.data?.isRead == false
        return MainState(
            ToolbarIcon(alertsIndicator.isVisible || priceAlerts.isNotEmpty(), 2131231025),
            ToolbarIcon(hasUnread, 2131231087),
            items,
            LoadingState(notifications.isLoading || syncProgress is SyncProgress.InProgress)
        )
    }

    private fun fiat(amount: String, currency: String) = "$amount $currency"

    companion object {
        /** The feed's actions, each a row with its icon and label: send, receive, buy, swap, alerts. */
        val QUICK_ACTIONS = listOf(
            R.drawable.ic_home_send to R.string.home_action_send,
            R.drawable.ic_home_receive to R.string.home_action_receive,
            R.drawable.ic_home_buy to R.string.home_action_buy,
            R.drawable.ic_home_swap to R.string.home_action_swap,
            R.drawable.ic_home_alerts to R.string.home_action_alerts
        )
    }
}
