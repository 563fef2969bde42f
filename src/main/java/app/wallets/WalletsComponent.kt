/*
 * Builds the wallets screen for one fragment by hand. The wallet repository from the app graph
 * feeds both a WalletsViewModel and its balances gateway, and the view model's rows reach a list
 * adapter on the main thread. A tap on a row becomes a navigation message that opens that wallet's
 * details.
 */
package app.wallets

import app.wallet6.AppComponent
import base.BaseViewModel
import data.BalanceUpdates
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import messages.SettingsMessage
import ui.inbox.ResourcesHolder
import wallet.BalancesGateway
import wallet.Wallet
import walletslist.WalletRowAdapter

/** The wallets screen's graph: its view model on the user's wallets, and the list showing its rows; a tap opens a wallet's details. */
class WalletsComponent(private val appComponent: AppComponent) {

    fun bind(fragment: WalletsFragment) {
        val wallets = appComponent.walletRepositoryProvider.get()
        val viewModel = WalletsViewModel(
            BalanceUpdates(),
            wallets,
            ResourcesHolder(appComponent.resourcesRepositoryProvider.get()),
            BalancesGateway(wallets)
        )
        // The price repo is set after construction, still before the view model reaches the
        // fragment.
        viewModel.priceRepo = BaseViewModel.PriceRepo(appComponent.fiatCurrencyGatewayProvider.get())
        // Each row's item is cast to Wallet, and its id and asset id go into OpenWalletDetails.
        val adapter = WalletRowAdapter { viewModel.navigationMessages.accept((it.item as Wallet).let { wallet -> SettingsMessage.OpenWalletDetails(wallet.id, wallet.assetId) }) }
        // The subscription lives in the view model's disposables, and submitList gets rows on the
        // main thread.
        viewModel.disposables.add(viewModel.rows.observeOn(AndroidSchedulers.mainThread()).subscribe { adapter.submitList(it) })
        fragment.screenPresenter = viewModel
        fragment.listAdapter = adapter
    }
}
