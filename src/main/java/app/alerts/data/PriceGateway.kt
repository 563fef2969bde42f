/*
 * Provides coin prices from a remote price API and a local USD-rate table, using PriceMapper to
 * convert between API data, entities and domain values. Reads pair fiat currencies with stored
 * rates, fetches query the API in USD, and writes turn WalletPrice values into entities for the
 * rate DAO. Suspend methods switch to Dispatchers.IO, while the Rx methods use the shared
 * scheduler helpers.
 */
package app.alerts.data

import kotlinx.coroutines.flow.filterNotNull
import adapters.RatesCombiner
import api.PriceApiService
import api.PriceRequest
import app.repository2.PriceRepository
import converters.PriceMapperFunction
import credentials.AssetDao
import credentials.CoinUsdRateDao
import domain.PricePeriod
import currency.FiatCurrency
import app.fiat.FiatCurrencyGateway
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.asFlowable
import kotlinx.coroutines.withContext
import mappers.PriceMapper
import prices.WalletPrice
import pricing.PriceCombinerFunction
import rxutils.applyCompletableSchedulers
import rxutils.applyFlowableSchedulers
import rxutils.applySingleSchedulers
import wallet.Wallet

class PriceGateway(
    private val priceApiService: PriceApiService,
    private val coinUsdRateDao: CoinUsdRateDao,
    internal val priceMapper: PriceMapper,
    private val assetDao: AssetDao,
    private val fiatCurrencyGateway: FiatCurrencyGateway,
) : PriceRepository {

    /**
     * Emits only after both sources have emitted once, then again whenever fiat currencies or
     * stored rates change.
     */
    override fun getPending(): Flowable<Any> = Flowable.combineLatest(
        fiatCurrencyGateway.observeAll(),
        coinUsdRateDao.observeAll(),
        PriceMapperFunction(priceMapper, 9)
    ).applyFlowableSchedulers()

    override suspend fun saveWalletPrice(price: WalletPrice) {
        // The DAO write runs on the IO dispatcher, so callers may suspend from the main thread.
        withContext(Dispatchers.IO) {
            coinUsdRateDao.save(priceMapper.toEntity(price))
        }
    }

    override suspend fun fetchWalletPrice(wallet: Wallet): WalletPrice =
        withContext(Dispatchers.IO) {
            // Prices are always requested in USD.
            val details = priceApiService.fetchPrice(wallet.coinId(), "USD")
            priceMapper.toWalletPrice(details, wallet.walletId())
        }

    override fun observeTransaction(wallet: Wallet): Single<Any> {
        // PriceCombinerFunction receives this gateway and the wallet to build the result from the
        // API response.
        val details = priceApiService.getPrice(wallet.coinId(), "USD")
            .map(
                PriceCombinerFunction(1, this, wallet)
            )

        return details.applySingleSchedulers()
    }

    override fun observeAll(): Single<Any> = priceApiService
        .getPrices(PriceRequest(0))
        .map(priceMapper::toRates)
        .applySingleSchedulers()

    /**
     * zip takes one value from each source: the price history, the first fiat list, and the first
     * non-null asset for id. It fails if any source errors or completes without a value.
     */
    override fun updateTransaction(period: PricePeriod, id: String): Single<Any> = Single.zip(
        priceApiService.getPriceHistory(id, "USD", period.code),
        fiatCurrencyGateway.observeAll().firstOrError(),
        assetDao.observeAsset(id).filterNotNull().asFlowable().firstOrError().map(AssetToPriceMapper.instance),
        PriceZipper(this)
    ).applySingleSchedulers()

    override fun deleteTransactions(prices: List<WalletPrice>): Completable =
        coinUsdRateDao.insertAll(prices.map { price -> priceMapper.toEntity(price) })
            .applyCompletableSchedulers()

    /**
     * The fixed currency is paired with every new emission of stored rates.
     */
    override fun getTransactionState(fiatCurrency: FiatCurrency): Flowable<Any?> = Flowable.combineLatest(
        Flowable.just(fiatCurrency),
        coinUsdRateDao.observeAll(),
        RatesCombiner(priceMapper, 8)
    ).applyFlowableSchedulers()

    override fun cancelTransaction(price: WalletPrice): Completable =
        coinUsdRateDao.insert(priceMapper.toEntity(price)).applyCompletableSchedulers()
}
