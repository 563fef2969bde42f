/*
 * Works out which crypto operations are available by merging asset streams from the exchange, buy,
 * assets, wallet and balance gateways. For a single asset, getAvailableCryptoOperationsForAsset
 * turns the exchange and buy lists into coroutine flows and checks whether the asset id appears in
 * each. estimateFees and submitTransactions use Rx combineLatest, so they emit again whenever any
 * source emits. observeExchangeOperations is the exchange source shared by all three methods.
 */
package app.alerts.data

import app.repository2.ChainDataSource
import assets.AssetsGateway
import balance.BalanceDetectorGateway
import buy.BuyGateway
import app.assetdetail.MultiTaskFunction
import calvilio.CalviLioGateway
import app.alerts.data.ValueExtractor
import exchange.ExchangeGateway
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.reactive.asFlow
import operations.AssetWithAvailableOperations
import records.AssetRecord
import relay.ValueRelay
import rxutils.ErrorValueFallback
import app.alerts.data.FirstOrEnabledFilter
import singles.SingleHelpers
import values.AssetIdFilter
import wallets.WalletsRepository

class AvailableCryptoOperationGateway(
    private val assetsGateway: AssetsGateway,
    private val exchangeGateway: ExchangeGateway,
    private val buyGateway: BuyGateway,
    private val calviLioGateway: CalviLioGateway,
    private val walletsRepository: WalletsRepository,
    private val balanceDetectorGateway: BalanceDetectorGateway,
) : ChainDataSource {

    /**
     * Map keyed by string; fetchAccount reads its value from this relay.
     */
    private val availableOperationsCache =
        ValueRelay<Map<String, AssetWithAvailableOperations>>()

    override fun fetchAccount(assetId: String): Single<Any?> =
        SingleHelpers.fromRelay(availableOperationsCache, availableOperationsCache)
            .map(AssetIdFilter(assetId, 5))

    override fun getAvailableCryptoOperationsForAsset(input: String): Flow<AssetWithAvailableOperations> {
        // An error becomes an empty list, so the result reports no account match instead of
        // failing.
        val accounts = observeExchangeOperations()
            .onErrorReturn { emptyList() }
            .asFlow()

        // LATEST keeps only the newest asset list when the collector is slower than the source,
        // and errors fall back to an empty list as on the exchange side.
        val fetchData = buyGateway
            .observeAssets(false)
            .map(AssetPriceMapper.instance)
            .toFlowable(BackpressureStrategy.LATEST)
            .onErrorReturn { emptyList() }
            .asFlow()

        // combine waits until both flows have emitted once, then recomputes on every later
        // emission. Example: if the exchange list holds a record with assetId "X" and input is
        // "X", hasAccount is true. Elements must be AssetRecord for the casts to succeed.
        return combine(accounts, fetchData) { accountList, fetchList ->
            val hasAccount = accountList.any { assetRecord ->
                (assetRecord as AssetRecord).assetId == input
            }

            val hasFetch = fetchList.any { assetRecord ->
                (assetRecord as AssetRecord).assetId == input
            }

            // The first flag is always true here; only the two membership checks vary.
            AssetWithAvailableOperations(true, hasAccount, hasFetch)
        }
    }

    override fun submitTransactions(wallets: ArrayList<Any>): Flowable<Any> {
        val requestSingle = assetsGateway.observeAssets().flatMap(ResponseCombiner.nonEmptyFilter)

        // Nothing is emitted until all five sources have emitted at least once. The
        // just(emptyList()) source supplies a constant value, and balance errors are replaced by
        // ErrorValueFallback's value so they do not end the stream.
        return Flowable.combineLatest(
            requestSingle,
            observeExchangeOperations(),
            Flowable.just(emptyList<Any>()),
            walletsRepository.observeWallets().v(1L, TimeUnit.SECONDS).filter(FilterTimer.instance),

            balanceDetectorGateway.observeBalances().map(BalanceListIdentity.instance)
                .map(FirstOrEnabledFilter.instance)
                .onErrorReturn(ErrorValueFallback.instance),

            ValueExtractor(wallets, 5)
        )
    }

    override fun estimateFees(wallets: List<Any>): Flowable<Map<String, AssetWithAvailableOperations>> {
        // Combine exchange operations with buy operations for the given wallets.
        val exchangeFlow = observeExchangeOperations()

        // This buy flow has no error fallback of its own, so a buy error reaches onErrorReturnItem
        // below.
        val buyFlow = buyGateway
            .observeAssets(false)
            .map(AssetPriceMapper.instance)
            .toFlowable(BackpressureStrategy.LATEST)

        // An error from either source emits one empty map, after which the stream completes.
        return Flowable.combineLatest(
            exchangeFlow,
            buyFlow,
            MultiTaskFunction(1, wallets, this)
        )
            .onErrorReturnItem(emptyMap())
    }

    /**
     * Errors are replaced by ExchangeErrorHandler's value, so callers receive a value instead of
     * an error.
     */
    fun observeExchangeOperations(): Flowable<List<Any>> =
        exchangeGateway
            .observeAssets(false)
            .p(ExchangeResponseHandler.instance)
            .map(ExchangeAssetsMapper.instance)
            .toFlowable(BackpressureStrategy.LATEST)
            .onErrorReturn(ExchangeErrorHandler.instance)
}
