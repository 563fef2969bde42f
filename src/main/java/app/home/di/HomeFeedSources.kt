package app.home.di

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import alerts.AlertsGateway
import alerts.AlertsInteractor
import app.alerts.AlertType
import app.alerts.data.BalanceAlertDataGateway
import app.db.toAsset
import app.notification.api.NotificationsApi
import app.repository2.SelectedWalletPreferences
import app.sync.MessageStore
import assets.Asset
import assets.BalanceAlertsInteractor
import assets.TransactionInteractor
import common.LoadableData
import common.PermissionChecker
import core.ConnectionInteractor
import core.UserSettings
import app.fiat.FiatCurrencyGateway
import gateways.NotificationsGateway
import gateways.PriceAlertsGateway
import home.AppSettingsInteractor
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asFlowable
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxCompletable
import network.NetworkMonitoring
import notifications.Notification
import providers.ImportMnemonicSuccessProvider
import providers.SelectedWalletProvider
import result.DataState
import result.Outcome
import transaction.TransactionStore
import usecases.GetAssetWithBalancesUseCase
import wallet.Wallet
import wallet.setup.CredentialStore
import wallets.BalanceInteractor
import wallets.MarketRepository
import wallets.WalletsRepository
import walletbalances.WalletBalance
import java.math.BigDecimal

/**
 * The home feed's sources, on the app's repositories: the user's wallets and their balances, prices
 * and assets in the selected fiat currency, the pending transactions, the network state, the selected
 * wallet's notifications and alerts, the backup and PIN states.
 */
class HomeFeedSources(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val wallets: WalletsRepository,
    private val fiat: FiatCurrencyGateway,
    private val transactions: () -> TransactionStore,
    private val network: NetworkMonitoring,
    private val notificationsApi: NotificationsApi,
    private val priceAlertsGateway: app.alerts.data.PriceAlertsGateway,
    private val balanceAlertGateway: BalanceAlertDataGateway,
    private val backup: main.BackupRepository,
    private val credentials: CredentialStore,
    private val messages: MessageStore,
    private val events: sync.WalletEvents,
    private val assetsGateway: app.alerts.data.AssetsGateway,
    private val prices: app.repository2.PriceRepository,
    private val market: coins.MarketListSource
) : BalanceInteractor, BalanceInteractor.RatesRepository, BalanceInteractor.CurrencyRepository, MarketRepository,
    GetAssetWithBalancesUseCase, ImportMnemonicSuccessProvider, SelectedWalletProvider, UserSettings,
    ConnectionInteractor, ConnectionInteractor.ConnectionRepository, TransactionInteractor,
    TransactionInteractor.TransactionsRepository, NotificationsGateway, PriceAlertsGateway, AlertsInteractor,
    AlertsGateway, BalanceAlertsInteractor, BalanceAlertsInteractor.BalanceAlertsRepository, PermissionChecker,
    AppSettingsInteractor, AppSettingsInteractor.NotificationsSource, AppSettingsInteractor.BackupState,
    AppSettingsInteractor.SecurityState, AppSettingsInteractor.SecurityState.SecurityRepository,
    assets.PricesInteractor, assets.AssetDetailsInteractor {

    override val ratesRepository get() = this
    override val currencyRepository get() = this
    override val connectionRepository get() = this
    override val transactionsRepository get() = this
    override val alertsGateway get() = this
    override val balanceAlertsRepository get() = this
    override val walletInteractor get() = wallets
    override val notificationsSource get() = this
    override val backupState get() = this
    override val backupRepository get() = backup
    override val securityState get() = this
    override val securityRepository get() = this

    /**
     * Each wallet with its coin's price in the selected fiat currency: the server's price is fetched
     * and stored for each list of wallets, then the stored prices are read again on every change.
     */
    @Suppress("UNCHECKED_CAST")
    private val pricedWallets: Flowable<List<Pair<Wallet, BigDecimal>>> = wallets.observeWallets().switchMap { list ->
        rxCompletable { list.forEach { prices.saveWalletPrice(prices.fetchWalletPrice(it)) } }.onErrorComplete()
            .andThen(prices.getPending())
            .map { stored -> list.map { it to ((stored as Map<String, BigDecimal>)[it.walletId()] ?: it.fiatPrice) } }
    }.replay(1).refCount()

    /** Each wallet's balance, in coins and in the selected fiat currency. */
    override fun observeBalances(): Flowable<List<WalletBalance>> =
        pricedWallets.map { list -> list.map { (wallet, price) -> WalletBalance(wallet.id, wallet.balance, wallet.balance.multiply(price)) } }

    override fun observeTotalBalance(): Flowable<BigDecimal> =
        pricedWallets.map { list -> list.fold(BigDecimal.ZERO) { sum, (wallet, price) -> sum.add(wallet.balance.multiply(price)) } }

    /** Each coin's price in the selected fiat currency, by ticker. */
    override fun observeRates(): Flowable<Map<String, BigDecimal>> =
        pricedWallets.map { list -> list.associate { (wallet, price) -> wallet.symbol to price } }

    /** The selected fiat currency's symbol. */
    override fun observeCurrency(): Observable<String> = fiat.observeCurrentFiatCurrency().map { it.symbol }.toObservable()

    /** Each coin's 24 h change in percent, by ticker: the market's coins (none while they can't be loaded). */
    override fun observeMarkets(): Flowable<Map<String, BigDecimal>> =
        market.load().map { it.coins.associate { coin -> coin.symbol to (coin.priceChange ?: BigDecimal.ZERO) } }
            .onErrorReturnItem(emptyMap()).toFlowable()

    /** The stored assets of the user's wallets. */
    override fun execute(): Flowable<List<Asset>> =
        Flowable.combineLatest(wallets.observeWallets(), assetsGateway.observeAssets()) { list, rows ->
            val ids = list.map { it.assetId }.toSet()
            rows.map { it.toAsset() }.filter { it.id in ids }
        }

    /** Each wallet that appears after the first list: one the user just imported or created. */
    override fun observe(): Flowable<Wallet> =
        wallets.observeWallets()
            .scan(emptyList<Wallet>() to emptyList<Wallet>()) { (_, known), list -> list.filter { w -> known.none { it.id == w.id } } to list }
            .skip(2)
            .concatMapIterable { it.first }

    /** The wallet selected in the settings, when the user has one of that id. */
    override fun get(): Wallet? {
        val id = preferences.getString(SelectedWalletPreferences.SELECTED_WALLET_ID, "")
        return events.find(listOfNotNull(id)).firstOrNull()
    }

    /** The feed's settings: the fiat currency its amounts are in. */
    override suspend fun load() {
        fiat.observeCurrentFiatCurrency().firstOrError().await()
    }

    /** Whether the device is online, again on each change. */
    override fun observeConnection(): Observable<Boolean> = network.networkAvailability.hide()

    /** How many transactions are pending. */
    override fun observeTransactions(): Observable<Int> = transactions().observePending().map { it.size }

    /** The selected wallet's latest notification (loading at first). */
    override fun observeNotifications(force: Boolean): Observable<LoadableData<Notification>> =
        Observable.fromCallable { preferences.getString(SelectedWalletPreferences.SELECTED_WALLET_ID, "") ?: "" }
            .filter { it.isNotEmpty() }
            .flatMapSingle { notificationsApi.getNotificationPage(it, AlertType.GENERAL.key, null, 1, 1) }
            .map { page -> LoadableData(page.data.firstOrNull()?.let { Notification(it.id, it.title, it.text ?: "", it.read) }) }
            .startWithItem(LoadableData(isLoading = true))

    /** The ids of the price alerts of the selected wallet, fetched again when [force]. */
    override suspend fun refreshPriceAlerts(force: Boolean): List<String> {
        val walletId = preferences.getString(SelectedWalletPreferences.SELECTED_WALLET_ID, "") ?: ""
        return priceAlertsGateway.observeSync(walletId, force).first().map { it.id.toString() }
    }

    override fun observePriceAlerts(): Flowable<List<String>> =
        kotlinx.coroutines.rx3.rxSingle { refreshPriceAlerts(false) }.toFlowable()

    override fun observeBalanceAlerts(): Flowable<List<String>> =
        balanceAlertGateway.observeAssets(false).asFlowable()
            .filter { it is DataState.Data }
            .map { state -> (state as DataState.Data).data.map { it.id } }

    /** How many in-app messages were received. */
    override fun observeMessages(): Flow<Int> =
        Observable.fromCallable { messages.messages().size }.asFlow()

    /** The balance alerts of the selected wallet, fetched again when [force]. */
    override suspend fun refresh(force: Boolean): Outcome<*> {
        val state = balanceAlertGateway.observeAssets(force).first { it !is DataState.Loading && it !is DataState.Idle }
        return if (state is DataState.Error) Outcome.Failure(state.error ?: IllegalStateException()) else Outcome.Success(state)
    }

    override fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** How many notifications of the selected wallet are unread. */
    override fun observeUnread(): Observable<Int> =
        Observable.fromCallable { preferences.getString(SelectedWalletPreferences.SELECTED_WALLET_ID, "") ?: "" }
            .filter { it.isNotEmpty() }
            .flatMapSingle { notificationsApi.getNotificationPage(it, AlertType.GENERAL.key, false, 1, 1) }
            .map { it.total }

    override fun observePinEnabled(): Observable<Boolean> = credentials.isPinSet().toObservable()
}
