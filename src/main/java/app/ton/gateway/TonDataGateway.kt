/*
 * Exposes TON wallet data through ExchangeApi, linking RxJava Singles and Completables with
 * coroutine Flows and suspend calls. The current address and keys live in two replaceable relays:
 * getWallet() and observeState() read the first event of each, and logout() swaps both out. Most
 * other members delegate to the injected stores on Dispatchers.IO. Without a passed asset,
 * resolveWallet falls back to fetchCoinWallets, so getQuote and createTransaction need a stored
 * TON coin asset.
 */
package app.ton.gateway

import app.core.ResultMapper
import app.rx.combine.combineLatestPair
import app.rx.combine.observeOnIoCompletable
import app.rx.combine.observeOnIoSingle
import app.transfer.StreamDispatcher
import app.transfer.TaggedCallback
import app.wallet.token.TokenDao
import app.wallet.token.TokenMapper
import assets.Asset
import asset.Blockchain
import balance.BalanceAction
import credentials.AssetDao
import credentials.CoinUsdRateDao
import credentials.CredentialDao
import crypto.StoredAsset
import ton.TonApi
import ton.TransactionDao
import exchange.ExchangeApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.schedulers.Schedulers
import keys.PrivateKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.withContext
import loading.KeyLoader
import outcome.Outcome
import ton.transfer.TonToken
import ton.transfer.TonWallet
import model.TransactionData
import prices.AssetPrices
import rates.CurrencyRates
import relay.ValueRelay
import storage.BalanceDao
import storage.CurrencyDao
import storage.WalletDao
import storage.WalletEntityMapper
import common.EventWrapper
import wallet.WalletKeys
import java.math.BigInteger

/**
 * Every params argument is Unit and none of the methods read it.
 */
class TonDataGateway(
    val tonClient: CredentialDao,
    val walletRepository: AssetDao,
    val walletFactory: Outcome,
    val walletStore: WalletDao,
    val walletMapper: WalletEntityMapper,
    val txStore: TransactionDao,
    val cacheStore: TonApi,
    val balanceStore: BalanceDao,
    val currencyStore: CurrencyDao,
    val currencyRates: CurrencyRates,
    val currencyProvider: CoinUsdRateDao,
    val fiatCurrencies: TokenMapper,
    val fiatRates: TokenDao
) : ExchangeApi<Unit, TonToken, TonWallet> {
    /**
     * Declared var because logout replaces the whole relay; getWallet() reads this field at call
     * time, so it picks up the replacement.
     */
    var addressSubject: ValueRelay<EventWrapper<String>> = ResultMapper.toFuture(null)

    var walletSubject: ValueRelay<EventWrapper<WalletKeys>> = ResultMapper.toFuture(null)


    /**
     * Takes the first key event and folds it through KeyLoader or WalletMapper(0), which wraps the
     * keys in Single.just. It then exposes the encoded private key bytes as a PrivateKey, and
     * fails if the relay yields no value.
     */
    override fun observeState(): Single<PrivateKey> {
        return walletSubject.firstOrError()
            .flatMap { wallet ->
                @Suppress("UNCHECKED_CAST")
                wallet.fold(KeyLoader(this, 3), WalletMapper(0)) as SingleSource<WalletKeys>
            }
            .map { keys -> PrivateKey.of(keys.keyPair.privateKey.encoded) }
    }

    override fun getSettings() = getWallet()
        .flatMap(TaggedCallback(cacheStore, 4))
        .map(TonWalletGatewayBridge)

    /**
     * The credential is loaded first, then BalanceAction runs with this gateway and the balance.
     */
    override fun getFeeEstimate(balance: BigInteger): Completable {
        return tonClient.loadCredential()
            .flatMapCompletable(BalanceAction(2, this, balance))
            .observeOnIoCompletable()
    }


    /**
     * Pairs the current wallet with resolveWallet(null), letting QuoteZipper build the quote; with
     * no stored coin asset, the rxSingle fails with the thrown exception.
     */
    override fun getQuote(txData: TransactionData) =
        combineLatestPair(getWallet(), rxSingle { resolveWallet(null) },
            QuoteZipper(this, txData)
        )
            .observeOnIoSingle()

    /**
     * Fails if the relay ends without a value; subscribeOn starts the relay read and
     * StreamDispatcher on the IO scheduler.
     */
    override fun getWallet() = addressSubject.firstOrError()
        .flatMap(StreamDispatcher(this, 6))
        .subscribeOn(Schedulers.io())

    override fun observeUnsupported(params: Unit, token: String): Flow<Any> {
        TODO("Not yet implemented")
    }

    /**
     * New relays are assigned instead of pushing into the old ones, so subscriptions made earlier
     * keep their previous source.
     */
    override suspend fun logout() {
        withContext(Dispatchers.IO) {
            addressSubject = ValueRelay.withValue(EventWrapper(null))
            walletSubject = ResultMapper.toFuture(null)
        }
    }

    /**
     * Suspends until both flows behind observeTokenBalance have emitted once.
     */
    override suspend fun getTokenBalance(contract: String, params: Unit): TonToken {
        return observeTokenBalance(Unit, contract).first()
    }

    /**
     * Recomputes when either flow emits, once both have emitted; List.first() throws if the mapper
     * yields no token.
     */
    override fun observeTokenBalance(params: Unit, contract: String): Flow<TonToken> {
        return combine(fiatRates.observeTokens(contract), currencyRates.observeCurrency()) { tokens, currency ->
            fiatCurrencies.from(tokens, currency).first()
        }
    }

    /**
     * flowOn moves both upstream flows and the mapping to Dispatchers.IO, while collection stays
     * in the caller's context.
     */
    override fun observeFiatWallets(): Flow<List<TonToken>> {
        return combine(fiatRates.observeTokens(null), currencyRates.observeCurrency(), fiatCurrencies::from)
            .flowOn(Dispatchers.IO)
    }

    override fun observeWallets(): Flow<List<TonWallet>> {
        return walletStore.observeWallets(1)
            .map { entities -> entities.map { walletMapper.toWallet(it) } }
            .flowOn(Dispatchers.IO)
    }

    override fun observeWalletList(params: Unit): Flow<List<TonWallet>> {
        return walletStore.observeWallets(1)
            .map { entities -> entities.map { walletMapper.toWallet(it) } }
            .flowOn(Dispatchers.IO)
    }

    /**
     * A new state is emitted whenever price, currency or rates change, but only after all three
     * have emitted once.
     */
    override fun observeWalletState(params: Unit) = combine(
        AssetPrices.observe(walletRepository, currencyProvider, Blockchain.TON),
        currencyRates.observeCurrency(),
        currencyStore.observeRates(12)
    ) { asset, currency, rates ->
        fiatCurrencies.toWalletState(asset, currency, rates)
    }
        .flowOn(Dispatchers.IO)

    override suspend fun getWallets(): List<TonWallet> {
        return withContext(Dispatchers.IO) {
            walletStore.getWallets().map { walletMapper.toWallet(it) }
        }
    }

    override suspend fun updateWallets(wallets: List<TonWallet>, params: Unit): Nothing =
        throw NullPointerException()

    /**
     * A non-null asset is returned unchanged; otherwise value!! throws NullPointerException when
     * no TON coin asset is stored.
     */
    suspend fun resolveWallet(asset: Asset?): Asset {
        if (asset != null) {
            return asset
        }
        return walletFactory.toAsset(fetchCoinWallets().value!!)
    }

    override suspend fun saveWallets(wallets: List<TonWallet>) = withContext(Dispatchers.IO) {
        walletStore.insertAll(wallets)
    }

    override suspend fun syncBalances(tokens: List<TonToken>, params: Unit) {
        withContext(Dispatchers.IO) {
            balanceStore.sync(tokens)
        }
    }

    override suspend fun renameWallet(name: String, params: Unit) = withContext(Dispatchers.IO) {
        walletRepository.renameWallet(name)
    }

    override suspend fun updateTimestamp(timestamp: Long, params: Unit) {
        withContext(Dispatchers.IO) {
            walletRepository.updateTimestamp(timestamp)
        }
    }

    /**
     * resolveWallet runs inside the IO context, so the fallback lookup also happens off the
     * caller's thread.
     */
    override suspend fun createTransaction(asset: Asset?, index: Int, params: Unit) =
        withContext(Dispatchers.IO) {
            txStore.create(resolveWallet(asset), index)
        }

    override suspend fun reorderWallets(position: Int, params: Unit) {
        withContext(Dispatchers.IO) {
            walletStore.moveWallet(position)
        }
    }

    override suspend fun updateBalance(balance: BigInteger, token: TonToken) {
        withContext(Dispatchers.IO) {
            fiatRates.updateBalance(token, balance)
        }
    }

    override suspend fun getWalletList(): List<TonToken> {
        return observeFiatWallets().first()
    }

    override suspend fun transfer(token: TonToken) = withContext(Dispatchers.IO) {
        txStore.transfer(token)
    }

    override suspend fun updateTokenTimestamp(token: TonToken, timestamp: Long) {
        withContext(Dispatchers.IO) {
            fiatRates.updateTimestamp(token, timestamp)
        }
    }

    /**
     * An empty store yields an EventWrapper holding null rather than an error.
     */
    override suspend fun getWallet(params: Unit): EventWrapper<TonWallet> = withContext(Dispatchers.IO) {
        val entity = walletStore.getWallets().firstOrNull()
            ?: return@withContext EventWrapper<TonWallet>(null)
        EventWrapper(walletMapper.toWallet(entity))
    }

    /**
     * firstOrError fails the call if WalletAddressMapper completes without emitting.
     */
    override suspend fun matchWallet(wallet: TonWallet) = getWallet()
        .flatMapObservable(WalletAddressMapper(0, this, wallet))
        .firstOrError()
        .await()

    override suspend fun saveWallet(wallet: TonWallet) {
        withContext(Dispatchers.IO) {
            walletStore.updateWallet(wallet)
        }
    }

    /**
     * Wraps the first matching asset, or null when none match, so callers must check value.
     */
    suspend fun fetchCoinWallets(): EventWrapper<StoredAsset> {
        val assets = walletRepository.findAssets(null, "ton", "coin")
        return EventWrapper(assets.firstOrNull())
    }
}
