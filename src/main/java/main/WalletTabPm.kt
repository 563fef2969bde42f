package main

import app.balance.model.BalanceModel
import app.home.ui.BalanceViewModelCombiner
import app.home.ui.LockedBalanceViewModel
import app.main.model.ActionItem
import app.main.model.LockedBalanceItem
import app.main.model.MainItem
import app.main.model.WalletItem
import asset.AssetCategory
import base.BasePresenter
import format.AmountFormatter
import home.BalanceVisibilityRepository
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.noone.ui_components.ui.LockedBalanceButton
import logging.AppLogger
import messages.MainMessage
import messages.ReceiveMessage
import wallet.Wallet
import wallets.WalletsRepository
import java.math.BigDecimal

/**
 * The wallet tab of Home: the total balance of the user's wallets (shown, or hidden behind a lock
 * at the user's choice, which is kept), the quick actions and a row per wallet with its balance.
 */
class WalletTabPm(
    private val walletsRepository: WalletsRepository,
    private val balanceVisibility: BalanceVisibilityRepository
) : BasePresenter() {

    /** The wallets as last read, in the order the rows show them. */
    @Volatile
    private var wallets: List<Wallet> = emptyList()

    /** The tab's rows: the balance, the quick actions, then one row per wallet. */
    val items = state<List<MainItem>>(itemsOf(null, balanceVisibility.isBalanceVisible()))

    /** A tap on the balance: a shown balance is hidden, a hidden one shown. */
    val balanceClicks = action<Unit> { clicks -> clicks.doOnNext { balanceVisibility.toggle() } }

    val actionClicks = action<ActionItem> { clicks -> clicks.doOnNext { onAction(it.type) } }

    /** A tap on a wallet's row: a coin opens its wallet, a token its asset. */
    val walletClicks = action<Wallet> { clicks -> clicks.doOnNext { open(it) } }

    /** Starts a send (the send action, or a send asked for from elsewhere). */
    val sendAction = action<Unit> { requests -> requests.doOnNext { startSend() } }

    override fun onCreate() {
        val rows = Observable.combineLatest(
            walletsRepository.observeWallets().toObservable(),
            balanceVisibility.observeBalanceVisible()
        ) { list, visible -> list to visible }
        disposables.add(
            rows.subscribeOn(Schedulers.io())
                .subscribe({ (list, visible) ->
                    val sorted = list.sortedBy { it.sorting }
                    wallets = sorted
                    items.accept(itemsOf(sorted, visible))
                }, { AppLogger.e(it) })
        )
    }

    private fun onAction(type: ActionItem.Type) {
        when (type) {
            ActionItem.Type.SEND -> startSend()
            ActionItem.Type.RECEIVE -> navigationMessages.accept(ReceiveMessage.OpenReceiveSheet)
            ActionItem.Type.ADD_TOKEN -> navigationMessages.accept(MainMessage.OpenAddToken)
            ActionItem.Type.WALLETS -> navigationMessages.accept(MainMessage.OpenWalletsSheet)
        }
    }

    private fun open(wallet: Wallet) {
        val message = if (wallet.category == AssetCategory.TOKEN) {
            MainMessage.OpenAsset(wallet.assetId)
        } else {
            MainMessage.OpenWallet(wallet.id)
        }
        navigationMessages.accept(message)
    }

    /**
     * Opens the scanner to pay from the wallet at the top of the tab (the scan gives the address
     * and the amount). With no wallet there is nothing to send from, and nothing happens.
     */
    private fun startSend() {
        val wallet = wallets.firstOrNull() ?: return
        navigationMessages.accept(MainMessage.OpenQrScanner(wallet.id, null))
    }

    /** The rows for [wallets] (null while they are still loading). */
    private fun itemsOf(wallets: List<Wallet>?, isBalanceVisible: Boolean): List<MainItem> {
        val total = wallets.orEmpty().fold(BigDecimal.ZERO) { sum, wallet -> sum.add(wallet.fiatBalance) }
        val symbol = wallets?.firstOrNull()?.fiatSymbol.orEmpty()
        val balance = BalanceModel(total, symbol + AmountFormatter.formatFiat(total, true, 2))
        // While the wallets load, the balance is dimmed as it is during a sync.
        val state = BalanceViewModelCombiner.apply(wallets == null, balance, isBalanceVisible) as LockedBalanceViewModel
        val rows = ArrayList<MainItem>()
        rows.add(LockedBalanceItem(state))
        rows.add(ActionItem(ActionItem.Type.SEND, R.string.home_action_send, R.drawable.ic_home_send))
        rows.add(ActionItem(ActionItem.Type.RECEIVE, R.string.home_action_receive, R.drawable.ic_home_receive))
        rows.add(ActionItem(ActionItem.Type.ADD_TOKEN, R.string.home_action_add_token, R.drawable.ic_home_add_token))
        rows.add(ActionItem(ActionItem.Type.WALLETS, R.string.home_action_wallets, R.drawable.ic_home_wallets))
        wallets?.forEach { wallet ->
            rows.add(
                WalletItem(
                    wallet,
                    wallet.name,
                    wallet.shortName,
                    if (isBalanceVisible) AmountFormatter.formatCrypto(wallet.balance, 0, 8) else LockedBalanceButton.MASK,
                    if (isBalanceVisible) {
                        wallet.fiatSymbol + AmountFormatter.formatFiat(wallet.fiatBalance, true, 2)
                    } else {
                        LockedBalanceButton.MASK
                    }
                )
            )
        }
        return rows
    }
}
