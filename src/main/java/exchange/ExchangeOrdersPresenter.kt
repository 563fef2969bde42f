/*
 * Loads the order history once from SwapService on the io scheduler. When onlyActive is set it
 * drops the final orders, then maps each remaining order to a Row on the main thread. The error
 * state does double duty: it carries the load failure or the "no orders" text, and is empty
 * otherwise. A click on an order id opens its details through ExchangeDetailsMessage, and back
 * becomes MainMessage.Back.
 */
package exchange

import app.swap3.ExchangeOrder
import app.swap3.SwapService
import app.ui.rows.Formats
import app.ui.rows.Row
import base.BasePresenter
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.DateFormat
import java.util.Date
import messages.MainMessage
import resources.ResourcesRepository

/**
 * The exchange orders made on this device, newest first: all of them, or, when [onlyActive], those
 * that have not come to their end yet. A click opens an order's details.
 */
class ExchangeOrdersPresenter(
    private val service: SwapService,
    private val resources: ResourcesRepository,
    private val onlyActive: Boolean,
) : BasePresenter() {

    /**
     * The title is chosen once, from the flag given at construction.
     */
    val title = state(resources.getString(if (onlyActive) R.string.exchange_operations else R.string.exchange_history))
    val rows = state<List<Row<String>>>()
    val loading = state(true)
    val error = state("")

    val orderClicks = action<String>()
    val backClicks = action<Unit>()

    override fun onCreate() {
        disposables.add(backClicks.subscribe { navigationMessages.accept(MainMessage.Back) })
        disposables.add(orderClicks.subscribe { navigationMessages.accept(ExchangeDetailsMessage(it)) })
        disposables.add(
            service.history()
                .map { orders -> if (onlyActive) orders.filter { !it.isFinal } else orders }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ orders ->
                    loading.accept(false)
                    rows.accept(orders.map { toRow(it) })
                    // An empty list, after filtering, shows the no-orders message. A non-empty one
                    // clears any earlier text.
                    error.accept(if (orders.isEmpty()) resources.getString(R.string.exchange_no_orders) else "")
                }, {
                    loading.accept(false)
                    error.accept(Formats.error(resources, it))
                })
        )
    }

    /**
     * The Row's fields are the order id, the pair title (for example "btc" and "eth" give "BTC →
     * ETH"), the creation time in the default locale, the received amount, the status, and the id
     * again.
     */
    private fun toRow(order: ExchangeOrder): Row<String> = Row(
        order.id,
        order.from.uppercase() + " → " + order.to.uppercase(),
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(order.createdAt)),
        Formats.crypto(order.amountTo, order.to.uppercase()),
        order.status,
        order.id
    )
}
