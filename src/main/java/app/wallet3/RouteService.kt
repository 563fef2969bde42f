package app.wallet3

import app.exchange.model.CreateOrderRequest
import app.send2.TransactionBroadcaster
import app.swap3.ExchangeCurrency
import app.swap3.ExchangeOrder
import app.swap3.SwapController
import app.swap3.SwapService
import common.EventWrapper
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Single
import resources.ResourcesRepository
import result.DataState
import wallet.UserWallet
import wallet.Wallet
import wallets.WalletsRepository

/**
 * Orders a swap and pays it: the exchange order is made through [service] (paid out to the user's
 * wallet of the currency got, refunded to the wallet paying; addresses from [swap]) and published as
 * the order made last; then the wallet pays the order's deposit address through the app's send path
 * ([broadcaster]) — as it pays an order made elsewhere ([pay]).
 */
class RouteService(
    private val service: SwapService,
    private val wallets: WalletsRepository,
    private val swap: SwapController,
    private val broadcaster: TransactionBroadcaster,
    private val resources: ResourcesRepository,
) {

    /** A swap's [request] ordered as [order] and paid by the transaction [hash]. */
    data class Payment(val request: AssetMapper.Request, val order: ExchangeOrder, val hash: String)

    /** Orders [request]'s swap on the rate [swapId] and pays the order from the request's wallet. */
    fun submit(request: AssetMapper.Request, swapId: String): Single<Payment> {
        val details = request.swap
        return wallet(details.to)
            .doOnSuccess { to ->
                // The swap ordered: the amount it sends and the wallet it pays out to (the processing dialog shows them).
                swap.input.accept(EventWrapper(request.amount))
                swap.receiveWallet.accept(DataState.Data(to))
            }
            .flatMap { to -> swap.zipAddresses(request.wallet, to).map { CreateOrderRequest(swapId, request.wallet, to, request.amount, details.fee, it) } }
            .flatMap(service::createOrder)
            .doOnSuccess { service.orderEvents.accept(EventWrapper(it)) }
            .flatMap { order -> pay(request, order) }
    }

    /** Pays [order]'s deposit address its amount from [request]'s wallet, with the request's fee. */
    fun pay(request: AssetMapper.Request, order: ExchangeOrder): Single<Payment> =
        broadcaster.broadcast(request.wallet, order.payinAddress, order.amountFrom, request.fee).map { Payment(request, order, it) }

    /** The user's wallet of [currency] (the first with its ticker on its network); fails when there is none. */
    fun wallet(currency: ExchangeCurrency): Single<Wallet> =
        wallets.observeWallets().firstOrError().map { list ->
            list.firstOrNull { it.ticker().equals(currency.name, ignoreCase = true) && UserWallet(it).network() == currency.network }
                ?: throw NoSuchElementException(resources.getString(R.string.exchange_no_wallet).format(currency.name.uppercase()))
        }
}
