package app.assetdetail

import app.core.Period
import app.repository2.PriceRepository
import app.repository2.SelectedWalletSource
import assets.Asset
import domain.PricePeriod
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxMaybe
import prices.AssetPriceHistory
import result.DataState
import settings.SettingsStore
import sync.SyncProgress
import wallet.Wallet
import wallets.WalletsRepository

/** The assets, and the wallets holding them, from the user's wallets. */
class WalletsAssetSource(private val wallets: WalletsRepository) : AssetRepository, AssetWalletRepository, AssetTransactionService {

    override fun getAsset(assetId: String): Maybe<Asset> = wallets.observeAsset(assetId).toMaybe()

    /** A wallet holding the asset with a balance above zero can send it. */
    override fun canTransfer(assetId: String): Maybe<Boolean> =
        wallets.observeWalletsByAsset(assetId).map { it.balance.signum() > 0 }.toMaybe().onErrorComplete()

    /** A transaction once sent is on its chain: the app cancels none. */
    override fun cancel(transactionId: String): Boolean = false

    /** Every asset of the app's list each time the list changes (the screen keeps its own). */
    fun assetChanges(): Observable<Asset> = wallets.observeAssets().toObservable().flatMapIterable { it }

    /** Each wallet with each end of a sync (done or failed) after the screen opened. */
    fun syncEnds(syncs: SettingsStore): Observable<SyncProgressWalletModel> = syncs.observeSyncProgress()
        .skip(1)
        .filter { it is SyncProgress.Done || it is SyncProgress.Failed }
        .switchMapSingle { progress ->
            wallets.observeWallets().firstOrError().map { list -> list.map { SyncProgressWalletModel(progress, it) } }
        }
        .flatMapIterable { it }
}

/** The receive address of the asset [assetId]: the one its wallet receives on. */
class WalletAddressSource(private val assetId: String, private val wallets: WalletsRepository) :
    AssetAddressService, AssetAddressService.AddressRepository, AssetAddressService.AddressApi {

    override val addressRepository: AssetAddressService.AddressRepository get() = this

    override val api: AssetAddressService.AddressApi get() = this

    override fun observeAddresses(): Observable<DataState<List<String>>> = address(assetId)
        .map<DataState<List<String>>> { if (it.isEmpty()) DataState.Empty else DataState.Data(listOf(it)) }
        .onErrorReturn { DataState.Error(it) }
        .toObservable()

    /** The wallet's address is derived (and stored) when it is first asked for. */
    override fun addAddress(assetId: String): Completable = address(assetId).ignoreElement()

    override fun validate(assetId: String, address: String): Single<Boolean> = address(assetId).map { it == address }

    private fun address(assetId: String): Single<String> = wallets.observeWalletsByAsset(assetId).flatMap(wallets::getAddress)
}

/**
 * The prices of [assetId] from the server's rates through [rates] (stored in US dollars, given in
 * the selected fiat currency), and its price history.
 */
class AssetRatesSource(
    private val assetId: String,
    private val wallets: WalletsRepository,
    private val rates: PriceRepository
) : AssetPriceProvider, AssetHistoryDataSource, PriceService, PriceService.PriceFeed {

    /** The server's price is fetched and stored first; then the stored price each time it changes. */
    override fun observePrice(assetId: String): Observable<BigDecimal> =
        wallets.observeWalletsByAsset(assetId).flatMapObservable { wallet ->
            rxCompletable { rates.saveWalletPrice(rates.fetchWalletPrice(wallet)) }.onErrorComplete()
                .andThen(rates.getPending().toObservable())
                .flatMapMaybe { byKey -> Maybe.fromCallable<BigDecimal> { (byKey as Map<*, *>)[wallet.walletId()] as BigDecimal? } }
                .onErrorResumeNext { Observable.empty() }
        }

    override fun load(period: Period, assetId: String): Single<List<Any>> =
        history(pricePeriodOf(period), assetId).map { it.points }

    override val prices: PriceService.PriceFeed get() = this

    /** The day's prices with the selected fiat currency; Empty when the server has none. */
    override fun observe(): Observable<PriceState> = history(PricePeriod.DAY, assetId)
        .map<PriceState> { history ->
            PriceState.Loaded(history.points.map { PricePoint(it.time, it.price) }, ExchangeRate(history.currency.rate, history.currency.symbol))
        }
        .onErrorReturnItem(PriceState.Empty)
        .toObservable()

    private fun history(period: PricePeriod, assetId: String): Single<AssetPriceHistory> =
        rates.updateTransaction(period, assetId).map { it as AssetPriceHistory }

    private fun pricePeriodOf(period: Period): PricePeriod = when (period) {
        Period.ONE_DAY -> PricePeriod.DAY
        Period.ONE_WEEK -> PricePeriod.WEEK
        Period.ONE_MONTH -> PricePeriod.MONTH
        Period.ONE_YEAR -> PricePeriod.YEAR
    }
}

/** The wallet the user selected in the app ([selected]), and what the asset screen's wallet allows. */
class SelectedWalletStore(
    private val selected: SelectedWalletSource,
    private val wallets: WalletsRepository,
    private val assetService: AssetService
) : WalletStore, AssetQueryConditionChecker {

    override fun observeWallet(): Observable<Wallet> = rxMaybe { selected.getSelectedWalletId().takeIf { it.isNotEmpty() } }
        .flatMapObservable { id -> wallets.observeWallets().toObservable().flatMapMaybe { list -> Maybe.fromCallable<Wallet> { list.firstOrNull { it.id == id } } } }

    /** Every wallet of the app is made from the user's phrase: none only watches. */
    override fun isReadOnly(wallet: Wallet): Boolean = false

    override fun canSend(assetId: String): Boolean = (wallet(assetId)?.balance?.signum() ?: 0) > 0

    override fun canReceive(assetId: String): Boolean = wallet(assetId) != null

    override fun canSwap(assetId: String): Boolean = canSend(assetId)

    /** The wallet selected on the screen, when it holds [assetId]. */
    private fun wallet(assetId: String): Wallet? =
        ((assetService.selectedWalletRelay.value as? Selection.Some)?.value)?.takeIf { it.assetId == assetId }
}
