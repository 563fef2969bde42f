package app.wallet.ui2

import app.wallet.domain.WalletController
import assets.Asset
import asset.AssetCategory
import base.BasePresenter
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxSingle
import messages.MainMessage
import wallet.Wallet
import javax.inject.Provider
import wallets.WalletsRepository

/**
 * The wallet screen: the wallet shown (by its id) and the tokens on its chain, with their balances.
 * A row opens its asset, a long press gives the asset's options, the title opens the wallets sheet.
 */
class WalletPm(
    private val repositoryProvider: Provider<WalletsRepository>,
    private val controllerProvider: Provider<WalletController>
) : BasePresenter() {

    private val walletsRepository: WalletsRepository get() = repositoryProvider.get()

    private val walletId = BehaviorRelay.create<String>()

    /** The wallet first, then its chain's tokens. */
    var rows: List<Wallet> = emptyList()
        private set

    /** The name of the wallet shown. */
    val title = state<String>()

    /** Sent each time [rows] has changed. */
    val rowsChanged = command<Unit>()

    val error = command<String>()

    val rowClicks = action<Wallet>()

    val rowLongClicks = action<Wallet>()

    val titleClicks = action<Unit>()

    /** Shows the wallet with the id [id]. */
    fun showWallet(id: String) = walletId.accept(id)

    /** Shows the wallet that holds [asset], made first when none holds it yet (an added token). */
    fun showAsset(asset: Asset) {
        disposables.add(Single.defer { walletsRepository.observeWalletsByAsset(asset.id) }
            .onErrorResumeNext { e -> if (e is NoSuchElementException) rxSingle { controllerProvider.get().add(asset) } else Single.error(e) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showWallet(it.id) }, { showError(it) }))
    }

    override fun onCreate() {
        disposables.add(rowClicks.subscribe { navigationMessages.accept(MainMessage.OpenAsset(it.assetId)) })
        disposables.add(titleClicks.subscribe { navigationMessages.accept(MainMessage.OpenWalletsSheet) })
        disposables.add(rowLongClicks.flatMapSingle { w -> Single.defer { walletsRepository.observeAsset(w.assetId) }.subscribeOn(Schedulers.io()) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ navigationMessages.accept(MainMessage.ShowAssetOptions(it)) }, { showError(it) }))
        disposables.add(Observable.defer { Observable.combineLatest(walletId, walletsRepository.observeWallets().toObservable()) { id, all -> rowsOf(id, all) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (wallet, list) ->
                rows = list
                if (wallet != null) title.accept(wallet.name)
                rowsChanged.accept(Unit)
            }, { showError(it) }))
    }

    private fun rowsOf(id: String, all: List<Wallet>): Pair<Wallet?, List<Wallet>> {
        val wallet = all.firstOrNull { it.id == id } ?: return Pair(null, emptyList())
        val tokens = all.filter { it.id != id && it.family == wallet.family && it.category == AssetCategory.TOKEN }
            .sortedBy { it.sorting }
        return Pair(wallet, listOf(wallet) + tokens)
    }

    private fun showError(e: Throwable) = error.accept(e.message ?: e.javaClass.simpleName)
}
