package app.wallet.ui2

import app.api.AssetsSource
import app.assetdetail.WalletsAndAssetsModel
import app.exchange.params.AssetParams
import app.wallet.WalletSelectionStore
import app.wallet.domain.WalletController
import assets.Asset
import asset.AssetCategory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Provider
import kotlinx.coroutines.rx3.rxSingle
import wallet.Wallet
import wallets.WalletsRepository

/**
 * The wallet screen's selection on the user's wallets: the wallet shown (by its id), with its
 * chain's coin wallet as parent and the tokens on its chain; and the asset and chain of an id for
 * the screen's analytics.
 */
class WalletScreenStore(
    private val repositoryProvider: Provider<WalletsRepository>,
    private val controllerProvider: Provider<WalletController>
) : WalletSelectionStore, AssetsSource {

    override val assetSubject: BehaviorSubject<String> = BehaviorSubject.create()

    @Volatile
    private var wallets: List<Wallet> = emptyList()

    override fun loadSelectedWallet(): Single<String> = assetSubject.firstOrError()

    override fun loadWallets(): Single<Wallet> = loadSelectedWallet().flatMap { id ->
        repositoryProvider.get().observeWallets().firstOrError().map { all -> all.first { it.id == id } }
    }

    /**
     * A selected id no wallet has shows nothing until a wallet with it appears. The screen's subscriptions share one
     * stream (the newest model replayed), so [assetsOf] reads the list of the newest model, not an older one that
     * another subscription's own stream brought later.
     */
    override fun observeWallets(): Observable<WalletsAndAssetsModel> = updates

    private val updates: Observable<WalletsAndAssetsModel> = Observable.defer {
        Observable.combineLatest(assetSubject, repositoryProvider.get().observeWallets().toObservable()) { id, all -> Pair(id, all) }
            .filter { (id, all) -> all.any { it.id == id } }
            .map { (id, all) ->
                wallets = all
                val wallet = all.first { it.id == id }
                val parent = all.firstOrNull { it.family == wallet.family && it.category == AssetCategory.WALLET }
                WalletsAndAssetsModel(wallet, parent?.availableBalance, parent?.shortName, parent?.name, null, null)
            }
    }.replay(1).refCount()

    override fun assetsOf(wallet: Wallet): List<Wallet> =
        listOf(wallet) + wallets.filter { it.id != wallet.id && it.family == wallet.family && it.category == AssetCategory.TOKEN }
            .sortedBy { it.sorting }

    /** Shows the wallet that holds [asset], made first when none holds it yet (an added token). */
    fun selectAsset(asset: Asset): Single<Wallet> =
        repositoryProvider.get().observeWalletsByAsset(asset.id)
            .onErrorResumeNext { e -> if (e is NoSuchElementException) rxSingle { controllerProvider.get().add(asset) } else Single.error(e) }
            .doOnSuccess { assetSubject.onNext(it.id) }

    override fun fetch(id: String): Single<AssetParams> =
        repositoryProvider.get().observeAsset(id).map { AssetParams(it.symbol.lowercase(), it.chain) }
}
