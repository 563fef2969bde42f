package app.swap3

import android.content.SharedPreferences
import app.exchange.model.CreateOrderRequest
import app.options.OptionDetails
import app.options.OptionItem
import com.jakewharton.rxrelay3.BehaviorRelay
import common.EventWrapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.api.RateResponse
import result.DataState
import result.OperationResult
import swap.RatesRequest
import swap.SwapApi

/**
 * The exchange as the app uses it: the providers' rates and orders go through [api]; the order made
 * last is held in [orderEvents] for the processing dialog and the sheets, and the ids of the orders
 * published there are kept in the app's preferences ("exchange_order_ids") for the history.
 */
class SwapService(
    val api: SwapApi,
    private val preferences: SharedPreferences,
) : gateways.AvailableCryptoOperationGateway {
    /** The order made last: whoever made it publishes it here (as the floating details' ResultConsumer does). */
    val orderEvents: BehaviorRelay<EventWrapper<ExchangeOrder>> = BehaviorRelay.create()

    init {
        // An order published here was made on this device: it is remembered for the history.
        orderEvents.subscribe { event -> event.value?.let { remember(it.id) } }
    }

    /** The details of the option an order is to be made on, as the floating details sheet loaded them last. */
    val orderStore: BehaviorRelay<DataState<OptionItem<OptionDetails>>> = BehaviorRelay.createDefault(DataState.Initial())

    fun rates(request: RatesRequest): Single<List<RateResponse>> = api.getRates(request)

    /** Makes the order (a refused one fails). */
    fun createOrder(order: CreateOrderRequest): Single<ExchangeOrder> =
        api.createOrder(
            order.id,
            order.fromAsset.ticker(),
            order.toAsset.ticker(),
            order.amount.toPlainString(),
            order.fee.toPlainString(),
            order.address.address,
            order.address.refundAddress
        ).map { result ->
            when (result) {
                is OperationResult.Success -> result.value
                is OperationResult.Failure -> throw result.error
            }
        }

    /** The order made last on this device, again on every update of it. */
    fun observeLastOrder(): Observable<ExchangeOrder> = orderEvents.filter { it.isPresent }.map { it.get() }

    /** Loads [id] again; when it is the last order, that is updated too. */
    fun refresh(id: String): Single<ExchangeOrder> =
        api.getOrder(id).doOnSuccess { order ->
            if (orderEvents.value?.value?.id == order.id) orderEvents.accept(EventWrapper(order))
        }

    /**
     * Loads the last order again every [POLL_SECONDS] seconds while it has not come to its end;
     * [onError] gets each load that failed (the next one is tried all the same).
     */
    fun followLastOrder(onError: (Throwable) -> Unit): Completable =
        observeLastOrder().switchMap { order ->
            if (order.isFinal) Observable.empty()
            else Observable.interval(POLL_SECONDS, TimeUnit.SECONDS).concatMapMaybe {
                refresh(order.id).subscribeOn(Schedulers.io()).doOnError(onError).toMaybe().onErrorComplete()
            }
        }.ignoreElements()

    /** The orders made on this device, newest first; none when no order was made. */
    fun history(): Single<List<ExchangeOrder>> {
        val ids = orderIds()
        if (ids.isEmpty()) return Single.just(emptyList())
        return api.getOrders(ids).map { orders -> orders.sortedByDescending { it.createdAt } }
    }

    private fun orderIds(): List<String> =
        preferences.getString(KEY_ORDER_IDS, null)?.split(',')?.filter { it.isNotEmpty() } ?: emptyList()

    private fun remember(id: String) {
        val ids = orderIds()
        if (id in ids) return
        preferences.edit().putString(KEY_ORDER_IDS, (ids + id).joinToString(",")).apply()
    }

    companion object {
        private const val KEY_ORDER_IDS = "exchange_order_ids"
        private const val POLL_SECONDS = 15L
    }
}
