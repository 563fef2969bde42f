package app.wallet.ui2

import analytics.AlertsTracker
import android.view.View
import app.events2.ScreenEvent
import app.home.ui.sendFrom
import analytics.AssetClickTracker
import app.presentation.observe
import app.ui.binding2.RecyclerBinding
import app.wallet.overview.WalletViewModel2
import app.wallet6.AppComponent
import assets.Asset
import common.EventWrapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import messages.MainMessage
import wallet.Wallet
import walletslist.WalletRow
import walletslist.WalletRowAdapter

/** The wallet screen's graph: its view model on the user's wallets, and the list of the wallet's assets; a tap opens an asset. */
class WalletComponent(private val appComponent: AppComponent) {

    /**
     * Gives [fragment] its view model and list, and the view model the wallet to show: the one of
     * the "walletId" argument, or the one holding the "asset" argument.
     */
    fun inject(fragment: WalletFragment) {
        val store = WalletScreenStore(appComponent.walletRepositoryProvider, appComponent.walletControllerProvider)
        val analytics = appComponent.analyticsProvider.get()
        val viewModel = WalletViewModel2(AssetClickTracker(analytics), AlertsTracker(analytics), store,
            appComponent.resourcesRepositoryProvider.get(), store, EventWrapper(null))
        fragment.screenPresenter = viewModel
        fragment.listAdapter = WalletRowAdapter { viewModel.navigationMessages.accept(MainMessage.OpenAsset((it.item as Wallet).assetId)) }
        val args = fragment.arguments
        args?.getString("walletId")?.let { store.assetSubject.onNext(it) }
        @Suppress("DEPRECATION")
        (args?.getParcelable<Asset>("asset"))?.let { fragment.importWalletWith(it) }
    }
}

/**
 * Binds the wallet screen's title (the wallet's name; a tap opens the wallets sheet), list and Send (a send from the
 * wallet shown, as Home's) to [viewModel].
 */
internal fun WalletFragment.bindWallet(viewModel: WalletViewModel2) {
    val binding = binding as RecyclerBinding
    binding.title.setOnClickListener { viewModel.navigationMessages.accept(MainMessage.OpenWalletsSheet) }
    viewModel.headerState.observe { binding.title.text = it.first }
    viewModel.assetsState.observe { assets -> (listAdapter as WalletRowAdapter).submitList(assets.map(WalletRow::of)) }
    binding.send.visibility = View.VISIBLE
    binding.send.setOnClickListener { viewModel.sendAction.accept(Unit) }
    viewModel.events.observe { event -> (event as? ScreenEvent.SendClicked)?.id?.let { sendFrom(it) } }
}

/** Shows on [viewModel] the wallet that holds [asset]; a failure leaves the wallet shown. */
internal fun showAsset(viewModel: WalletViewModel2, asset: Asset) {
    viewModel.disposables.add((viewModel.dataSource as WalletScreenStore).selectAsset(asset)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({}, {}))
}
