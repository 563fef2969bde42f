package app.wallet6

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import locking.AppLockingManager
import login.IsLoginUseCase
import login.LoginRepository
import main.BackupRepository
import network.NetworkMonitoring
import notifier.SystemMessageNotifier
import usecase.DeviceIdRepository
import uuid.UuidAppProvider
import web3.Web3Communicator
import app.analytics.AnalyticsRouter
import app.analytics.AnalyticsTracker
import dagger.internal.DoubleCheck
import datastore.DataStoreGateway
import datastore.PreferencesDataStoreGateway
import device.AndroidDeviceGateway
import device.DeviceGateway
import googledrive.GoogleDrive
import javax.inject.Provider
import app.common.FiatCurrencyRepository
import app.email.EmailProvider
import app.fiat.FiatCurrencyGateway
import app.repository2.PreferencesProfileRepository
import app.repository2.ProfileRepository
import app.alerts.data.ConfigRepository
import appmode.AppModeStorage
import io.reactivex.rxjava3.core.Single
import server.SupportChatStandIn
import metrics.Analytics
import resources.ResourcesRepository
import app.alerts.data.PriceAlertsGateway
import app.api.pay.PayApi
import app.notification.NotificationMapper
import app.notification.api.NotificationsApi
import app.pagination.PaginationEntityMapper
import app.repository2.SelectedWalletPreferences
import app.repository2.SelectedWalletSource
import swap.SwapApi
import app.swap3.SwapService
import app.util.DateTimeMapper
import coins.CoinsApi
import coins.MarketListSource
import okhttp3.OkHttpClient
import pricealert.PriceAlertMapper
import rates.api.CoinsListApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import wallet.pricealerts.PriceAlertApi
// txs: history filter, contacts
import contacts.ContactsStore
import historyfilter.HistoryFilterStore

/**
 * The app-wide dependency graph: one provider per shared service, each making its instance once,
 * on first use. Screen components are built from it.
 */
class AppComponent(context: Context) {
    private val appContext: Context = context.applicationContext

    /** The app's preferences file. */
    @JvmField
    val preferencesProvider: Provider<SharedPreferences> = DoubleCheck.provider(Provider {
        appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    })

    @JvmField
    val dataStoreGatewayProvider: Provider<DataStoreGateway> = DoubleCheck.provider(Provider<DataStoreGateway> {
        PreferencesDataStoreGateway(preferencesProvider.get())
    })

    @JvmField
    val dataStoreProvider: Provider<DataStoreGateway> = dataStoreGatewayProvider

    @JvmField
    val deviceGatewayProvider: Provider<DeviceGateway> = DoubleCheck.provider(Provider<DeviceGateway> {
        AndroidDeviceGateway(appContext, preferencesProvider.get())
    })

    /** Sends events to the analytics services the app is set up with. */
    @JvmField
    val analyticsTrackerProvider: Provider<AnalyticsTracker> = DoubleCheck.provider(Provider {
        AnalyticsTracker(AnalyticsRouter(emptySet()))
    })

    @JvmField
    val analyticsProvider: Provider<Analytics> = DoubleCheck.provider(Provider {
        Analytics(analyticsTrackerProvider.get())
    })

    @JvmField
    val analyticsServiceProvider: Provider<Analytics> = analyticsProvider

    fun analytics(): Analytics = analyticsProvider.get()

    /** The app's strings and the BIP-39 word list, for code that has no Context (the main screen's flows). */
    fun resourceProvider(): app.resources.ResourceProvider = app.alerts.data.Bip39WordListProvider(appContext)

    // ---------------------------------------------------------------- the main screen's services

    @JvmField
    val systemMessageNotifierProvider: Provider<SystemMessageNotifier> = DoubleCheck.provider(Provider { SystemMessageNotifier() })

    @JvmField
    val networkMonitoringProvider: Provider<NetworkMonitoring> = DoubleCheck.provider(Provider {
        NetworkMonitoring(appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    })

    @JvmField
    val loginRepositoryProvider: Provider<LoginRepository> = DoubleCheck.provider(Provider { LoginRepository(preferencesProvider.get()) })

    @JvmField
    val isLoginUseCaseProvider: Provider<IsLoginUseCase> = Provider { IsLoginUseCase(loginRepositoryProvider.get()) }

    @JvmField
    val web3CommunicatorProvider: Provider<Web3Communicator> = DoubleCheck.provider(Provider { Web3Communicator() })

    @JvmField
    val deviceIdRepositoryProvider: Provider<DeviceIdRepository> = DoubleCheck.provider(Provider { DeviceIdRepository(preferencesProvider.get()) })

    @JvmField
    val backupRepositoryProvider: Provider<BackupRepository> = DoubleCheck.provider(Provider {
        BackupRepository(transaction.StoredData.database, credentialDaoProvider.get())
    })

    /** The app lock: one for the whole app. */
    @JvmField
    val appLockingManagerProvider: Provider<AppLockingManager> = DoubleCheck.provider(Provider { AppLockingManager() })

    /** The id of this process's run. */
    @JvmField
    val uuidAppProviderProvider: Provider<UuidAppProvider> = DoubleCheck.provider(Provider { UuidAppProvider() })

    /** The app's strings and colours, for presenters that have no Context of their own. */
    @JvmField
    val resourcesRepositoryProvider: Provider<ResourcesRepository> = DoubleCheck.provider(Provider {
        ResourcesRepository(appContext)
    })

    // ---------------------------------------------------------------- the settings screens

    /** The lock settings: the lock option and whether biometrics unlock the app. */
    @JvmField
    val appModeStorageProvider: Provider<AppModeStorage> = DoubleCheck.provider(Provider { AppModeStorage(appContext) })

    /** The wallet's settings, push flags and daily limits on the config server (the app's server). */
    @JvmField
    val configRepositoryProvider: Provider<ConfigRepository> = DoubleCheck.provider(Provider {
        ConfigRepository(apiRetrofitProvider.get().create(app.wallet.api.WalletApi::class.java))
    })

    /** The wallet's id on the config server: the signed-in account's, else this device's. */
    fun configWalletId(): Single<String> =
        loginRepositoryProvider.get().getLoginData().map { it.accountId }
            .switchIfEmpty(Single.fromCallable { deviceIdRepositoryProvider.get().getOrCreate() })

    /** The send daily limit and what has been sent today. */
    @JvmField
    val profileRepositoryProvider: Provider<ProfileRepository> = DoubleCheck.provider(Provider<ProfileRepository> {
        PreferencesProfileRepository(preferencesProvider.get(), configRepositoryProvider.get(), configWalletId())
    })

    /** The fiat currencies (the price server's fiat rates, named as java.util.Currency names them, stored in fiat_currencies) and the one the user selected. */
    @JvmField
    val fiatCurrencyGatewayProvider: Provider<FiatCurrencyGateway> = DoubleCheck.provider(Provider<FiatCurrencyGateway> {
        val rates = apiRetrofitProvider.get().create(api.PriceApiService::class.java).getPrices(api.PriceRequest(0)).map { response ->
            mappers.PriceMapper().toRates(response).map {
                val name = runCatching { java.util.Currency.getInstance(it.currency).getDisplayName(java.util.Locale.ENGLISH) }.getOrDefault(it.currency)
                currency.FiatCurrency(name, it.currency, it.symbol, it.rate, null, false)
            }
        }
        FiatCurrencyRepository(rates, transaction.StoredData.database.fiatCurrencyDao(), credentialDaoProvider.get())
    })

    /** The coins' prices: the server's rates, stored in US dollars and given in the selected fiat currency. */
    @JvmField
    val priceRepositoryProvider: Provider<app.repository2.PriceRepository> = DoubleCheck.provider(Provider {
        app.alerts.data.PriceGateway(
            apiRetrofitProvider.get().create(api.PriceApiService::class.java), transaction.StoredData.database.cardanoCoinExchangeRateDao(),
            mappers.PriceMapper(), assetDaoProvider.get(), fiatCurrencyGatewayProvider.get()
        )
    })

    /** The e-mail intents to support and for feedback. */
    @JvmField
    val emailProviderProvider: Provider<EmailProvider> = Provider { EmailProvider(appContext) }

    /** The conversation with support. */
    @JvmField
    val supportChatProvider: Provider<SupportChatStandIn> = DoubleCheck.provider(Provider { SupportChatStandIn() })

    // misc: the Google Drive the wallet backups go to (a stand-in: a folder of the app's files).
    @JvmField
    val googleDriveProvider: Provider<GoogleDrive> = DoubleCheck.provider(Provider { GoogleDrive(appContext.filesDir) })

    // ---------------------------------------------------------------- trade, alerts, market, inbox

    /** Where the app's server answers (the system property app.api.url points a run elsewhere); read once, when the first API is made. */
    var apiBaseUrl: String = System.getProperty("app.api.url") ?: "https://api.noone.io/"

    /** The app server's client: JSON bodies through Gson, calls as Single (or Single<OperationResult>) and Completable. */
    @JvmField
    val apiRetrofitProvider: Provider<Retrofit> = DoubleCheck.provider(Provider {
        Retrofit.Builder()
            .baseUrl(apiBaseUrl)
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(app.errors2.NotFoundCallAdapterFactory())
            .addCallAdapterFactory(app.calladapter.CallAdapterFactory())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    })

    @JvmField
    val payApiProvider: Provider<PayApi> = DoubleCheck.provider(Provider { apiRetrofitProvider.get().create(PayApi::class.java) })

    @JvmField
    val swapServiceProvider: Provider<SwapService> = DoubleCheck.provider(Provider {
        SwapService(apiRetrofitProvider.get().create(SwapApi::class.java), preferencesProvider.get())
    })

    @JvmField
    val coinsListApiProvider: Provider<CoinsListApi> = DoubleCheck.provider(Provider { apiRetrofitProvider.get().create(CoinsListApi::class.java) })

    @JvmField
    val marketListSourceProvider: Provider<MarketListSource> = DoubleCheck.provider(Provider {
        MarketListSource(coinsListApiProvider.get(), fiatCurrencyGatewayProvider.get())
    })

    @JvmField
    val coinsApiProvider: Provider<CoinsApi> = DoubleCheck.provider(Provider { apiRetrofitProvider.get().create(CoinsApi::class.java) })

    /** The block explorer's pages of a transaction, as the app's server names them for its asset. */
    @JvmField
    val blockExplorerGatewayProvider: Provider<app.alerts.data.BlockExplorerGateway> = DoubleCheck.provider(Provider {
        app.alerts.data.BlockExplorerGateway(apiRetrofitProvider.get().create(app.blockexplorer.BlockExplorerApi::class.java))
    })

    @JvmField
    val notificationsApiProvider: Provider<NotificationsApi> = DoubleCheck.provider(Provider {
        apiRetrofitProvider.get().create(NotificationsApi::class.java)
    })

    /** The inbox's notifications and their read state, for the selected wallet. */
    @JvmField
    val notificationsGatewayProvider: Provider<app.repository2.CacheRepository> = DoubleCheck.provider(Provider {
        app.alerts.data.NotificationsGateway(notificationsApiProvider.get(), credentialGatewayProvider.get(), app.notification.mapper.NotificationItemMapper())
    })

    /** The balances the app keeps in sync, for the balance lists of the wallets selector. */
    fun getSyncController(): progress.ProgressState = progress.ProgressState(progress.WalletBalances(Provider { walletRepositoryProvider.get() }))

    /** The time now, in the device's zone. */
    fun getClock(): java.time.Clock = java.time.Clock.systemDefaultZone()

    fun getPreferences(): SharedPreferences = preferencesProvider.get()

    @JvmField
    val selectedWalletSourceProvider: Provider<SelectedWalletSource> = DoubleCheck.provider(Provider<SelectedWalletSource> {
        SelectedWalletPreferences(preferencesProvider.get())
    })

    @JvmField
    val priceAlertsGatewayProvider: Provider<PriceAlertsGateway> = DoubleCheck.provider(Provider {
        PriceAlertsGateway(
            apiRetrofitProvider.get().create(PriceAlertApi::class.java),
            selectedWalletSourceProvider.get(),
            PaginationEntityMapper(),
            PriceAlertMapper(DateTimeMapper(), NotificationMapper()),
            fiatCurrencyGatewayProvider.get()
        )
    })

    // ---------------------------------------------------------------- end of trade, alerts, market, inbox


    // ---------------------------------------------------------------- onboard: wallets and the PIN

    /** The credentials table (each wallet's seed and recovery phrase, the PIN), in the app's database. */
    @JvmField
    var credentialDaoProvider: Provider<credentials.CredentialDao> = Provider { transaction.StoredData.database.contractlessTokenDao() }

    /** The wallets' credentials and the app PIN, for the onboarding and PIN screens. */
    @JvmField
    val credentialStoreProvider: Provider<wallet.setup.CredentialStore> = DoubleCheck.provider(Provider {
        wallet.setup.CredentialStore(credentialDaoProvider.get(), preferencesProvider.get(), loginRepositoryProvider.get(),
            Provider { walletControllerProvider.get() }, credentialGatewayProvider.get(),
            Provider { apiRetrofitProvider.get().create(assets.AssetsApi::class.java) })
    })

    /**
     * The stored credentials and the selected wallet (the one stored last): its store, the count of wrong PINs
     * in a row and the time a block of the PIN entry started, for the PIN screen.
     */
    @JvmField
    val credentialGatewayProvider: Provider<app.repository2.SettingsRepository> = DoubleCheck.provider(Provider {
        app.alerts.data.CredentialGateway(credentialDaoProvider.get(), mappers.CredentialMapper(), preferencesProvider.get())
    })

    // ---------------------------------------------------------------- txs: the history filter and the address book

    /** The history filters in use, one per history screen. */
    @JvmField
    val historyFilterStoreProvider: Provider<HistoryFilterStore> = DoubleCheck.provider(Provider { HistoryFilterStore() })

    /** The address book's contacts. */
    @JvmField
    val contactsStoreProvider: Provider<ContactsStore> = DoubleCheck.provider(Provider {
        ContactsStore(preferencesProvider.get())
    })

    // ---- home: the stores of the home screens (the user's wallets)

    /**
     * The user's wallets on every chain (wallet.repository.WalletsDataRepository once it and its chain
     * gateways are in this graph; until then asking for it fails).
     */
    @JvmField
    var walletRepositoryProvider: Provider<wallets.WalletsRepository> = DoubleCheck.provider(Provider {
        val local = walletCacheProvider.get()
        wallet.repository.WalletsDataRepository(
            settingsStoreProvider.get(), app.alerts.data.AssetsGateway(Provider { assetDaoProvider.get() }),
            chains.BitcoinStandIn(), chainGateways.cardano, chainGateways.doge, chainGateways.ltc,
            chainGateways.xdc, chainGateways.bch, walletControllerProvider.get(), chainGateways.evm,
            chainGateways.tron, chainGateways.solana, walletEntityDaoProvider.get(), chainGateways.ripple, chainGateways.ton,
            gateway.BitcoinWalletGateway(local, chains.BitcoinModernStandIn())
        )
    })

    /** The assets table, in the app's database. */
    @JvmField
    var assetDaoProvider: Provider<credentials.AssetDao> = Provider { transaction.StoredData.database.assetDao() }

    // ---- end of home

    /**
     * The details screen's model of [transaction]: the selected wallet's store, a new send's state,
     * the fee it paid (fixed), the EVM gateway's raw transaction decoder, and the explorer through its transfer factory.
     */
    fun transactionDetailsPm(transaction: transaction.StoredTransaction): app.transaction.details.ScreenViewModel {
        val wallets = walletRepositoryProvider.get()
        val assets = app.assetdetail.WalletsAssetSource(wallets)
        val assetService = app.assetdetail.AssetService(assets.assetChanges(), assets.syncEnds(settingsStoreProvider.get()))
        val receiveAddress = app.wallet10.GetReceiveAddressUseCase(wallets)
        val fee = app.wallet.fee.FeeInfo(app.units.FeeUnit.REGULAR, transaction.feeAmount)
        return app.transaction.details.ScreenViewModel(
            app.assetdetail.SelectedWalletStore(selectedWalletSourceProvider.get(), wallets, assetService),
            app.send2.SendRepository(), transaction, walletCacheProvider.get(), domain.TransferValidator(),
            app.wallet.fee.FeeCalculator.Fixed(fee), factory.LazyFactory(), app.sync.DecodeRawEthTransactionUseCase(chainGateways.evm), getClock(),
            app.send.TransferRequestFactory(
                resourcesRepositoryProvider.get(), receiveAddress, app.send.BlockExplorerInteractor(blockExplorerGatewayProvider.get())
            ),
            wallets, receiveAddress
        )
    }

    // ---- hub: the wallets of every chain (their stores, the chain gateways' stand-ins, the sync)

    /** The user's wallets of every chain, stored in the app's database (its wallets table and the chains' tables). */
    @JvmField
    val walletCacheProvider: Provider<app.wallets.WalletCache> = DoubleCheck.provider(Provider {
        app.wallets.WalletCache(transaction.StoredData.database, credentialDaoProvider.get())
    })

    /** The stored wallet entries the repository and the wallet controller read and write. */
    @JvmField
    var walletEntityDaoProvider: Provider<wallet.repository.WalletEntityDao> = Provider { walletCacheProvider.get() }

    /** The chain gateways: the stored wallets, the server's proxies, and the node stand-ins for the calls no proxy serves. */
    private val chainGateways by lazy {
        val evmStore = evmAccountStore(evmSync())
        ChainGateways(
            walletCacheProvider.get(), btcGateway(), app.repository2.EvmAccountTransactions(evmStore), walletEntityDaoProvider.get(),
            apiRetrofitProvider.get().create(tron.TronNodeApi::class.java),
            apiRetrofitProvider.get().create(app.api.solana.SolanaApi::class.java), xrpProxyApiProvider.get(),
            apiRetrofitProvider.get().create(ton.TonApi::class.java), apiRetrofitProvider.get().create(welderia.WeldeRiaApi::class.java),
            evmStore, credentialDaoProvider.get(), profileRepositoryProvider.get() as app.repository2.PreferencesProfileRepository,
            credentialStoreProvider.get()
        )
    }

    /** The Bitcoin gateway, whose wallet sync is the app's: its unspent outputs from the server's BTC proxy, their sum stored as its balance. */
    private fun btcGateway() = gateway.BitcoinWalletGateway(walletCacheProvider.get(), chains.BitcoinModernStandIn()) {
        app.send.SyncBtcWalletUseCase(
            apiRetrofitProvider.get().create(bitcoin.BitcoinApi::class.java), credentialStoreProvider.get(), it, walletEntityDaoProvider.get()
        )
    }

    /** An EVM chain's coin wallet's sync: its balance from the node through the server's EVM proxy, stored. */
    private fun evmSync() = app.sync.SyncEvmNativeBalanceUseCase(
        app.evm.EvmDataGateway(apiRetrofitProvider.get().create(app.evm.EvmRpcApi::class.java)), walletEntityDaoProvider.get(),
        transaction.StoredData.database
    )

    /**
     * An EVM chain's coin wallet's sync (the first commit's, built by its UseCaseFactory) through [store]: its balance,
     * its account's transactions and ERC-20 transfers from the server's EVM proxy, stored.
     */
    private fun evmWalletSync(store: app.wallet.storage.EvmAccountStore): app.sync.SyncEvmWalletUseCase =
        app.sync.UseCaseFactory(Provider { store }, Provider { app.repository2.EvmAccountTransactions(store) }).get()
            as app.sync.SyncEvmWalletUseCase

    /**
     * The EVM store (the sync's and the app's EVM gateway): the stored EVM wallets, a coin's balance as [balance] syncs it,
     * the node's gas price and a dApp's transaction (signed with the wallet's key) through the server's EVM proxy; an EVM
     * coin wallet's sync through it is [evmWalletSync]'s.
     */
    private fun evmAccountStore(balance: app.sync.SyncEvmNativeBalanceUseCase): app.wallet.storage.EvmAccountStore {
        val api = apiRetrofitProvider.get().create(app.evm.EvmRpcApi::class.java)
        lateinit var store: app.wallet.storage.EvmAccountStore
        store = app.wallet.storage.EvmAccountStore(
            api, balance, walletCacheProvider.get(), transaction.StoredData.database, app.evm.DappTransactionSender(
                app.evm.EvmDataGateway(api), Provider { we.WalletManager(walletRepositoryProvider.get(), credentialStoreProvider.get()) }
            ), Provider { evmWalletSync(store) }
        )
        return store
    }

    private class ChainGateways(
        local: app.wallets.WalletCache, btc: datasource.SessionCodec, transactions: app.repository2.TransactionRepository,
        wallets: wallet.repository.WalletEntityDao, tronApi: tron.TronNodeApi, val solanaApi: app.api.solana.SolanaApi,
        xrpApi: app.xrp.api.XrpProxyApi, tonApi: ton.TonApi, val ltcApi: welderia.WeldeRiaApi,
        val evm: app.wallet.storage.EvmAccountStore, credentials: credentials.CredentialDao,
        sendConfig: app.repository2.PreferencesProfileRepository,
        seeds: wallet.setup.CredentialStore
    ) {
        /** ADA, DOGE, XDC, BCH: their stored wallets from [local]; their nodes' calls fail, the nodes can't be reached here. */
        val cardano = gateway.CardanoWalletGateway(local, chains.cardanoNodeStandIn())
        val doge = gateway.DogeWalletGateway(local, chains.DogeNodeStandIn())
        /** LTC: the Litecoin gateway on the server's LTC proxy (the LTC wallet's sync, fee rates; sends: litecoin.LtcTransactionBroadcaster). */
        val ltc = gateway.LtcWalletGateway(local, ltcApi, seeds)
        val xdc = gateway.XdcWalletGateway(local, chains.XdcNodeStandIn())
        val bch = gateway.BchWalletGateway(local, chains.BchContractStandIn())
        /** TRX: the Tron gateway on the server's proxy/trx/ (the TRX wallet's and TRC-20 tokens' sync, sends). */
        val tron = gateway.TronWalletGateway(
            local, tronApi, wallets, transaction.StoredData.database as io.noone.androidwallet.data.database.AppDatabase_Impl
        )
        /** SOL: the Solana gateway on the server's Solana proxy (the SOL wallet's sync, sends). */
        val solana = gateway.SolanaWalletGateway(
            solanaApi, local, wallets, transaction.StoredData.database.solanaTransactionDao(), credentials,
            transaction.StoredData.database.solanaTokenTransactionDao()
        )
        /** XRP: the XRP Ledger gateway on the server's XRP proxy (the XRP wallet's sync). */
        val ripple = gateway.RippleWalletGateway(
            xrpApi, local, wallets,
            transaction.StoredData.database as io.noone.androidwallet.data.database.AppDatabase_Impl, credentials
        )
        /** TON: the TON gateway on the server's TON proxy (the TON wallet's sync, its transactions). */
        val ton = gateway.TonWalletGateway(tonApi, local, transaction.StoredData.database, credentials, transactions)
        /** The wallets' sync: each wallet to its chain's gateway (Cardano's and Bitcoin Cash's nodes fail as unreachable). */
        val syncer = app.wallet10.WalletTypeRouter(
            btc, doge, chains.cardanoNodeStandIn(), chains.BchContractStandIn(), ltc, sendConfig, evm, ripple, ton, solana, tron, xdc
        )
    }

    /** Adds wallets to the stored ones and builds transaction queries. */
    @JvmField
    val walletControllerProvider: Provider<app.wallet.domain.WalletController> = DoubleCheck.provider(Provider {
        app.wallet.domain.WalletController(walletEntityDaoProvider.get(), credentialDaoProvider.get(), assetDaoProvider.get())
    })

    /** The sync of the user's wallets and the per-wallet settings. */
    @JvmField
    val settingsStoreProvider: Provider<settings.SettingsStore> = DoubleCheck.provider(Provider<settings.SettingsStore> {
        sync.SyncManager(preferencesProvider.get(), chainGateways.syncer, Provider { walletRepositoryProvider.get() })
    })

    // ---- end of hub

    // ---- wc: WalletConnect (the event bus of its sessions and the credentials its screens get)

    /** The WalletConnect event bus: one for the app, so every screen sees the same sessions' events. */
    @JvmField
    val eventBusProvider: Provider<app.wallet2.Web3EventBus> = DoubleCheck.provider(Provider {
        app.wallet2.Web3EventBus(app.wallet2.Web3RequestHandlerUseCase(), app.core.holder.Web3EventBusDependency())
    })

    /** The credentials the WalletConnect sessions screen is given. */
    @JvmField
    val credentialsRepositoryProvider: Provider<repositories.CredentialsRepository> =
        Provider { object : repositories.CredentialsRepository {} }

    // ---- end of wc

    // ---- send: the checks of a send

    /** The send daily limit check: the limit and what was sent today, priced at the stored USD rates. */
    @JvmField
    val dailyLimitsContextProvider: Provider<app.limits.DailyLimitsContext> = DoubleCheck.provider(Provider {
        val profile = profileRepositoryProvider.get()
        app.limits.DailyLimitsContext(
            profile,
            app.limits.GetSendDailyLimitUseCase(profile),
            transaction.StoredData.database.cardanoCoinExchangeRateDao()
        )
    })

    /** The checks of one send, whose state [sendRepository] holds. */
    fun sendFlowBuilder(sendRepository: app.send2.SendRepository): send.validation.SendFlowBuilder =
        send.validation.SendFlowBuilder(
            settingsStoreProvider.get(),
            dailyLimitsContextProvider.get(),
            walletRepositoryProvider.get(),
            sendRepository
        )

    // ---- end of send

    // ---- settingsroot: the settings root screen (More tab) and its component

    /** The settings screen's component: the storage its module gives, on this graph. */
    fun settingsComponentBuilder(): modules.SettingsComponent.Builder = modules.SettingsComponent.Builder(this)

    /** The settings screens' component factory (the security screen's name for [settingsComponentBuilder]). */
    fun settingsComponentFactory(): modules.SettingsComponent.Builder = settingsComponentBuilder()

    /** The send daily limit (the security screen's name for [profileRepositoryProvider]). */
    @JvmField
    val limitsRepositoryProvider: Provider<ProfileRepository> = profileRepositoryProvider

    /** The Context the settings screen reads its strings and colours from. */
    @JvmField
    val resourcesProviderProvider: Provider<android.content.Context> = Provider { appContext }

    /** What the settings screen shows of the lock and backup settings, and the wallet's id. */
    @JvmField
    val settingsRepositoryProvider: Provider<settings.SettingsRepository> = DoubleCheck.provider(Provider {
        settings.SettingsRepository(appModeStorageProvider.get(), backupRepositoryProvider.get(),
            kotlinx.coroutines.rx3.rxSingle { selectedWalletSourceProvider.get().getSelectedWalletId() }.flatMap { id ->
                credentialStoreProvider.get().credentials().map { list -> list.firstOrNull { it.userId == id }?.alias.orEmpty() }
            })
    })

    /** Where the backup phrase and its backup status are kept. */
    @JvmField
    val backupStorageProvider: Provider<BackupRepository> = backupRepositoryProvider

    /** The Firebase data the settings screen asks for (the installation id). */
    @JvmField
    val firebaseDataProviderProvider: Provider<firebase.FirebaseDataProvider> =
        DoubleCheck.provider(Provider { firebase.FirebaseDataProvider(appContext) })

    /** The user's wallets, as the settings screen reads them. */
    fun walletGateway(): wallet.WalletGateway = walletRepositoryProvider.get()

    /** The analytics events of the settings screen. */
    fun analyticsLogger(): events.AnalyticsLogger = events.AnalyticsLogger(analyticsProvider.get())

    // ---- end of settingsroot

    // ---- send2: the send screen

    /** The EVM chains' sends, which the pending transactions' speed-up and cancel replace a transaction with. */
    val evmTransactionBroadcaster: app.evm.EvmTransactionBroadcaster
        get() = app.evm.EvmTransactionBroadcaster(
            app.evm.EvmDataGateway(apiRetrofitProvider.get().create(app.evm.EvmRpcApi::class.java)),
            we.WalletManager(walletRepositoryProvider.get(), credentialStoreProvider.get()),
            walletRepositoryProvider.get(), transactionBroadcasterProvider.get(), transaction.StoredData.database
        )

    /**
     * Sends a checked transfer through the wallet's chain: Bitcoin and the EVM chains' coins through
     * the server's proxies, TRX through the Tron node's stand-in, SOL, XRP and LTC through their proxies, the other chains
     * through their stand-ins.
     */
    @JvmField
    val transactionBroadcasterProvider: Provider<app.send2.TransactionBroadcaster> =
        DoubleCheck.provider(Provider {
            val local = walletCacheProvider.get()
            app.btc.transfer.BtcTransactionBroadcaster(
                apiRetrofitProvider.get().create(bitcoin.BitcoinApi::class.java), credentialStoreProvider.get(),
                gateway.BitcoinWalletGateway(local, chains.BitcoinModernStandIn()),
                app.evm.EvmTransactionBroadcaster(
                    app.evm.EvmDataGateway(apiRetrofitProvider.get().create(app.evm.EvmRpcApi::class.java)),
                    we.WalletManager(walletRepositoryProvider.get(), credentialStoreProvider.get()),
                    walletRepositoryProvider.get(),
                    app.usecases.tron.TronTransactionBroadcaster(
                        chainGateways.tron,
                        credentialStoreProvider.get(), walletRepositoryProvider.get(),
                        solana.wallet.SolanaTransactionBroadcaster(
                            chainGateways.solanaApi, chainGateways.solana,
                            we.WalletManager(walletRepositoryProvider.get(), credentialStoreProvider.get()),
                            ripple.send.XrpTransactionBroadcaster(
                                xrpProxyApiProvider.get(), credentialStoreProvider.get(),
                                // chainsa: Bitcoin Cash sends sign through app.bitcoincash.fee's steps
                                app.bitcoincash.send.BchTransactionBroadcaster(
                                    app.bitcoincash.fee.BchCreateTransferTransaction(chainGateways.bch),
                                    walletRepositoryProvider.get(),
                                    litecoin.LtcTransactionBroadcaster(
                                        chainGateways.ltcApi, credentialStoreProvider.get(), chains.BroadcastStandIn()
                                    )
                                )
                            )
                        )
                    ), transaction.StoredData.database
                )
            )
        })

    /**
     * The fee options of a wallet on each chain (fee.GetFeeUseCase) on the chain gateways; Bitcoin's
     * fee rates come from the server's BTC proxy, an EVM chain's gas price from its node through the
     * server's EVM proxy (a plain transfer's 21,000 gas).
     */
    @JvmField
    val getFeeUseCaseProvider: Provider<fee.GetFeeUseCase> = DoubleCheck.provider(Provider {
        val local = walletCacheProvider.get()
        val bitcoinApi = apiRetrofitProvider.get().create(bitcoin.BitcoinApi::class.java)
        val bitcoin = object : datasource.DataSource by chains.BitcoinStandIn() {
            override fun getFees(replaceHash: String?) = bitcoinApi.getFees(replaceHash)
        }
        fee.GetFeeUseCase(
            bitcoin, app.send.BtcFeeCalculator(gateway.BitcoinWalletGateway(local, chains.BitcoinModernStandIn())),
            app.send.WpBitcoinFeeEstimator(chains.PaperBitcoinStandIn()), litecoinfee.LtcFeeCalculator(),
            dogefee.DogeFeeCalculator(), app.bitcoincash.fee.BchFeeCalculator(chainGateways.bch),
            chainGateways.cardano, chainGateways.doge, chainGateways.bch, chainGateways.ltc, chainGateways.xdc, chainGateways.evm,
            chainGateways.tron, chainGateways.solana, chainGateways.ripple, ton.GetTonFeeUseCase(chains.TonFeeStandIn())
        )
    })

    /** The send amount screen's presenter (app.send.di2.SendViewModelFactory) for [args], on the send flow's [state]. */
    fun sendViewModelFactory(args: app.send2.SendArgs, state: app.send2.SendRepository): app.send.di2.SendViewModelFactory {
        val resources = Provider { resourcesRepositoryProvider.get() }
        return app.send.di2.SendViewModelFactory(
            app.send.module.SendModule(), dagger.internal.InstanceFactory.create(args) as dagger.internal.InstanceFactory<app.send2.SendArgs>,
            app.di.factories.SendAnalyticsFactory(analyticsProvider),
            dagger.internal.Factory<domain.AccountRepository> { object : domain.AccountRepository {
                override suspend fun getWallet(walletId: String): wallet.Wallet =
                    walletRepositoryProvider.get().observeWallets().map { list -> list.filter { it.id == walletId } }
                        .filter { it.isNotEmpty() }.firstOrError().blockingGet().first()
            } },
            Provider { state }, sendTransactionBuilderFactory(),
            app.send.validation.SendFlowBuilderFactory(settingsStoreProvider, dailyLimitsContextProvider, walletRepositoryProvider, Provider { state }),
            dagger.internal.Factory { getFeeUseCaseProvider.get() }, resources,
            app.di.send.SendRepositoryHolderFactory(), Provider { syncManager() }, walletControllerProvider,
            app.di.factories.PriceGatewayHolderFactory(), dagger.internal.Factory { features.FeatureFlags() },
            app.di.factories.ValidationErrorMapperFactory(resources), dagger.internal.Factory { getFeeUseCaseProvider.get() },
            app.di.factories.SendValidatorFactory(resources), app.di.wallet.TransactionFeeConfigFactory(),
            priceRepositoryProvider, fiatCurrencyGatewayProvider
        )
    }

    /** The send's fee screen's view model (app.fee.FeeScreenViewModel) on the send flow's [state]. */
    fun feeScreenViewModel(state: app.send2.SendRepository): app.fee.FeeScreenViewModel = app.fee.FeeScreenViewModel(
        we.WalletManager(walletRepositoryProvider.get(), credentialStoreProvider.get()), resourcesRepositoryProvider.get(),
        analyticsTrackerProvider.get(), sendTransactionBuilderFactory().get(), state, getFeeUseCaseProvider.get()
    )

    private fun sendTransactionBuilderFactory(): app.send.core.SendTransactionBuilderFactory {
        val local = walletCacheProvider.get()
        val cardanoApi = Provider<client.api.RemoteApi> { chainGateways.cardano }
        return app.send.core.SendTransactionBuilderFactory(
            Provider { app.send.BtcFeeCalculator(gateway.BitcoinWalletGateway(local, chains.BitcoinModernStandIn())) }, Provider { dogefee.DogeFeeCalculator() },
            Provider { app.bitcoincash.fee.BchFeeCalculator(chainGateways.bch) },
            Provider { app.transfer.CardanoWalletHolder(cardanoApi.get()) },
            Provider { app.wallet10.GetReceiveAddressUseCase(walletRepositoryProvider.get()) },
            Provider { app.cardano.transfer.CreateCardanoTx(cardanoApi.get()) }, Provider { app.cardano.transfer.TxBuilder(cardanoApi.get()) },
            cardanoApi, Provider { litecoinfee.LtcFeeCalculator() }
        )
    }

    // ---- end of send2

    // ---- addressbook
    /** The address book's view model for the wallet [walletId]: the addresses of its stored transactions. */
    fun addressBookViewModel(walletId: String): app.rx.lambdas.AddressBookViewModel = app.rx.lambdas.AddressBookViewModel(
        walletId, walletRepositoryProvider.get(), resourcesRepositoryProvider.get(),
        app.data.AddressDataSource(transaction.StoredData.transactions)
    )
    // ---- end of addressbook

    // ---- WalletConnect session requests (the request screen)

    /** The request screen's presenter for [request]; [fromDappBrowser]: the dapp browser gets the answer. */
    fun sessionRequestPresenter(
        request: app.core.holder.SessionRequestModel,
        fromDappBrowser: Boolean
    ): app.walletconnect.sessionrequest.SessionRequestPresenter {
        val eventBus = eventBusProvider.get()
        return app.walletconnect.sessionrequest.SessionRequestPresenter(
            request,
            fromDappBrowser,
            we.WalletManager(walletRepositoryProvider.get(), credentialStoreProvider.get()),
            chainGateways.evm,
            app.walletconnect.sessionrequest.RequestContentBuilder(request, resourcesRepositoryProvider.get()),
            app.send.RequestRepository(eventBus),
            eventBus
        )
    }

    // ---- end of WalletConnect session requests

    // ---- onboard: the listener WalletConnectHandler attaches to each session

    /** The request repository a session's listener answers through, on the app's one event bus. */
    fun getRequestRepository(): app.send.RequestRepository = app.send.RequestRepository(eventBusProvider.get())

    /** The app's one WalletConnect event bus. */
    fun getWeb3EventBus(): app.wallet2.Web3EventBus = eventBusProvider.get()

    // ---- end of onboard

    // ---- account connect (the account server's session and the connection the account-connect screen makes)

    /** The session of the user's connected account, on the account server of the app's API. */
    @JvmField
    val accountSessionStoreProvider: Provider<app.session.SessionStore> = DoubleCheck.provider(Provider {
        app.session.SessionStore(apiRetrofitProvider.get().create(app.session.AccountApi::class.java), preferencesProvider.get())
    })

    /** Connects the user's account (e-mail and password) and keeps it with the credentials. */
    @JvmField
    val accountConnectionProvider: Provider<app.connections.ConnectionFactory> = Provider {
        app.wallet.sync.WalletSyncRepository(accountSessionStoreProvider.get(), credentialDaoProvider.get(), dataStoreGatewayProvider.get())
    }
    // ---- end of account connect

    // ---- the XRP account-delete screen

    /** The wallet server's XRP proxy: the ledger's accounts and the pushing of signed transactions. */
    @JvmField
    val xrpProxyApiProvider: Provider<app.xrp.api.XrpProxyApi> =
        DoubleCheck.provider(Provider { apiRetrofitProvider.get().create(app.xrp.api.XrpProxyApi::class.java) })

    /**
     * The account-delete screen's presenter for the XRP asset [assetId]; the account's keys come from the selected wallet's
     * stored phrase (the first stored wallet's when none is selected).
     */
    fun deleteAccountPm(assetId: String): deleteaccount.DeleteAccountPresenter {
        val store = credentialStoreProvider.get()
        val keys = kotlinx.coroutines.rx3.rxSingle { selectedWalletSourceProvider.get().getSelectedWalletId() }
            .flatMap { id -> store.credentials().map { list -> (list.firstOrNull { it.userId == id } ?: list.first()).mnemonic } }
            .map { ripple.XrpKeys(it) }
        val resources = resourcesRepositoryProvider.get()
        return deleteaccount.DeleteAccountPresenter(
            assetId, walletRepositoryProvider.get(), deleteaccount.XrpAccountDelete(xrpProxyApiProvider.get(), keys),
            app.assetdetail.AssetRatesSource(assetId, walletRepositoryProvider.get(), priceRepositoryProvider.get())
                .observePrice(assetId).first(java.math.BigDecimal.ZERO),
            deleteaccount.DeleteAccountErrorMapper(resources), resources
        )
    }

    // ---- end of the XRP account-delete screen

    // ---- balance alerts (the selected wallet's alerts on the app's server) and the alert settings list

    @JvmField
    val balanceAlertGatewayProvider: Provider<app.alerts.data.BalanceAlertGateway> = DoubleCheck.provider(Provider {
        app.alerts.data.BalanceAlertDataGateway(
            apiRetrofitProvider.get().create(wallet.alerts.api.WalletAlertApi::class.java),
            app.alerts.data.AssetsGateway(Provider { assetDaoProvider.get() }),
            selectedWalletSourceProvider.get(),
            alertmapper.BalanceAlertItemEntityMapper(),
            mapper.BalanceAlertAssetEntityMapper(DateTimeMapper()),
            PaginationEntityMapper(),
            fiatCurrencyGatewayProvider.get()
        )
    })

    /** The graph itself, as the alert settings name it. */
    val appComponentImpl: AppComponent
        get() = this

    /** The selected wallet's balance alerts and the changes the user makes to them. */
    fun alertInteractor(): domain.AlertInteractor = domain.AlertInteractor(balanceAlertGatewayProvider.get())

    @JvmField
    val marketGatewayProvider: Provider<repository.MarketGateway> =
        DoubleCheck.provider(Provider { repository.MarketGateway(marketListSourceProvider.get()) })

    /** The user's assets, as the alert settings read them. */
    fun assetsProvider(): assets.AssetsProvider =
        assets.AssetsProvider(assets.AccountsRepository(Provider { assetDaoProvider.get() }))

    // ---- end of balance alerts

    // ---- tokens alert dialog

    /**
     * The tokens alert dialog's component: its presenter on the asset of the dialog's "asset"
     * argument (none when the opener gave no asset, and the dialog then closes at once).
     */
    fun inject(fragment: app.ui.tokensalert.TokensAlertFragment): app.ui.tokensalert.di.ResultBinding =
        ResultInjector().apply {
            resultProvider = dagger.internal.Factory {
                @Suppress("DEPRECATION")
                val asset = fragment.arguments?.getParcelable<assets.Asset>("asset")
                app.ui.tokensalert.TokensAlertViewModel(common.EventWrapper(asset), resourcesRepositoryProvider.get())
            }
        }

    // ---- end of tokens alert dialog

    // ---- the set-limits dialog's graphs

    private val limitsComponentFactory = app.mnemonic.LimitsComponentFactory(this)

    /** Builds the graph of a first limit; it keeps the network module it makes. */
    fun limitsCreationComponentFactory(): app.mnemonic.LimitsComponentFactory = limitsComponentFactory

    /** Builds the graph of a limit being changed. */
    fun limitsChangeComponentFactory(): app.mnemonic.LimitsComponentFactory = limitsComponentFactory

    // ---- end of the set-limits dialog's graphs
    // ---- home: the bottom navigation and the wallet feed

    /** The in-app messaging service (a stand-in: its SDK is not served). */
    @JvmField
    val messagingServiceProvider: Provider<app.messaging.MessagingService> = DoubleCheck.provider(Provider { app.messaging.MessagingService() })

    /** The screens' events, reported to analytics. */
    @JvmField
    val screenTrackerProvider: Provider<app.sync.ScreenTracker> = DoubleCheck.provider(Provider { app.sync.ScreenTracker(analyticsTrackerProvider.get()) })

    @JvmField
    val messageStoreProvider: Provider<app.sync.MessageStore> = DoubleCheck.provider(Provider { app.sync.MessageStore(preferencesProvider.get()) })

    /** The wallets' sync (SyncManager), under the names the bottom navigation and the feed use. */
    fun syncManager(): sync.SyncManager = settingsStoreProvider.get() as sync.SyncManager

    /** The presenter of the bottom navigation. */
    fun navigationPresenter(): app.bottomnav.NavigationPresenter {
        val analytics = analyticsTrackerProvider.get()
        val systemApi = apiRetrofitProvider.get().create(systemapi.SystemApi::class.java)
        @Suppress("UNCHECKED_CAST")
        val flags = app.flags.FlagsInteractor {
            app.alerts.data.SystemVersionRepository(systemApi).getAppUpdate() as io.reactivex.rxjava3.core.Single<common.EventWrapper<*>>
        }
        return app.bottomnav.NavigationPresenter(
            app.tracking.NavigationPresenterEvents(analytics), accountSessionStoreProvider.get(), walletRepositoryProvider.get(),
            analytics, flags, messagingServiceProvider.get(), app.sync.MessageProcessor(messageStoreProvider.get()),
            syncManager(), syncManager(), screenTrackerProvider.get(), features.FeatureFlags()
        )
    }

    /** The home feed's presenter; [router] leaves the feed's current screen. */
    fun mainPm(router: navigation.Router): app.home.ui.MainPm {
        val wallets = walletRepositoryProvider.get()
        val resources = resourcesRepositoryProvider.get()
        val sources = app.home.di.HomeFeedSources(
            appContext, preferencesProvider.get(), wallets, fiatCurrencyGatewayProvider.get(), { transaction.StoredData.transactions },
            networkMonitoringProvider.get(), notificationsApiProvider.get(), priceAlertsGatewayProvider.get(),
            balanceAlertGatewayProvider.get() as app.alerts.data.BalanceAlertDataGateway, backupRepositoryProvider.get(),
            credentialStoreProvider.get(), messageStoreProvider.get(), syncManager().events,
            app.alerts.data.AssetsGateway(Provider { assetDaoProvider.get() }), priceRepositoryProvider.get(), marketListSourceProvider.get()
        )
        return app.home.ui.MainPm(
            sources, analyticsTrackerProvider.get(), resourceProvider(), sources, sources, syncManager(), sources, sources,
            wallets, sources, mapping.MainItemsMapper(resources), systemMessageNotifierProvider.get(), errors.ErrorHandler(),
            resources, sources, wallets, sources, sources, sources, deviceGatewayProvider.get(), sources, sources, sources,
            fiatCurrencyGatewayProvider.get() as exchange.ExchangeRateGateway, sources,
            we.WalletManager(wallets, credentialStoreProvider.get()), syncManager().events, swapServiceProvider.get(), sources,
            sources, providers.WpRouterProvider { router }, routing.ScreenRoute.Navigator
        )
    }

    // ---- end of home

    /** The stored preferences as Tron's configuration reads them. */
    val accountLinker: DataStoreGateway
        get() = dataStoreGatewayProvider.get()

    /** Where Tron's configuration is saved. */
    val tronSettings: settings.TronSettings by lazy { settings.TronSettings(preferencesProvider.get()) }

    companion object {
        const val PREFERENCES_NAME = "app_preferences"
    }
}
