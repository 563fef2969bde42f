package io.noone.androidwallet.ui.wallet_details

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.events2.ScreenEvent
import asset.Network
import deleteaccount.DeleteAccountFragment
import fragmentargs.withArguments
import fragmentnav.navigateTo
import io.noone.androidwallet.App
import io.noone.singleactivity.ui.mvvm.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import logging.AppLogger
import presentation.PresenterProperty
import wallet.Wallet

/**
 * The wallet details pager's view model: the wallet "wallet_identifier" (its asset "asset_id"),
 * kept current from the wallets repository, and the requests its buttons make.
 */
class WalletDetailsPagerViewModel(args: Bundle?) : BaseViewModel(args) {

    /** What the screen shows: the wallet, once loaded. */
    data class State(val wallet: Wallet? = null)

    val walletId: String = args?.getString("wallet_identifier").orEmpty()
    val assetId: String = args?.getString("asset_id").orEmpty()

    val state = MutableStateFlow(State())

    /** The wallet, each time it changes. */
    val walletInfo = MutableLiveData<Wallet>()

    /** The wallet's chain family: it decides which configuration the action button opens. */
    val assetInfo = MutableLiveData<Network>()

    /** Whether the wallet's account can be deleted (an XRP account on the ledger). */
    val isDeactivateVisible = MutableLiveData(false)

    /** The id of a Tron wallet whose configuration is asked for. */
    val coinWalletEvent = MutableLiveData<String>()

    /** The id of a Bitcoin-like wallet whose configuration is asked for. */
    val tokenWalletEvent = MutableLiveData<String>()

    /** The screen's requests; an [ScreenEvent.AssetIdSelected] opens the account's deletion. */
    val events = PresenterProperty<ScreenEvent>(null, PresenterProperty.Kind.ACTION)

    private val disposables = CompositeDisposable()

    init {
        disposables.add(events.observe().subscribe { event ->
            if (event is ScreenEvent.AssetIdSelected) {
                sendCommand { it.parentFragmentManager.navigateTo(DeleteAccountFragment().withArguments("assetId" to event.assetId)) }
            }
        })
        disposables.add(
            App.appComponent.walletRepositoryProvider.get().observeWallets()
                .subscribeOn(Schedulers.io())
                .concatMapIterable { wallets -> wallets.filter { it.id == walletId } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ wallet ->
                    state.value = State(wallet)
                    walletInfo.value = wallet
                    assetInfo.value = wallet.family
                    // An XRP account exists on the ledger only while it holds its reserve: one at 0 has none to delete.
                    isDeactivateVisible.value = wallet.family == Network.RIPPLE && wallet.availableBalance.signum() > 0
                }, { AppLogger.e(it) })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
