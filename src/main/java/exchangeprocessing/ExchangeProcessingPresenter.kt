package exchangeprocessing

import app.swap3.ExchangeOrder
import app.swap3.SwapService
import app.ui.rows.Formats
import base.BasePresenter
import exchange.ExchangeDetailsMessage
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import resources.ResourcesRepository

/**
 * The exchange order made last, kept up to date (SwapService.followLastOrder). The user sees
 * where to send the deposit and can open the order's details.
 */
class ExchangeProcessingPresenter(
    private val service: SwapService,
    private val resources: ResourcesRepository,
) : BasePresenter() {

    private var orderId: String? = null

    val status = state("")
    val amounts = state("")
    val payinText = state("")
    val inProgress = state(true)
    val error = state("")
    val detailsEnabled = state(false)

    val detailsClicks = action<Unit>()

    /** Closes the dialog. */
    val close = command<Unit>()

    override fun onCreate() {
        disposables.add(detailsClicks.subscribe {
            val id = orderId ?: return@subscribe
            navigationMessages.accept(ExchangeDetailsMessage(id))
            close.accept(Unit)
        })
        val orders = service.observeLastOrder()
        disposables.add(orders.observeOn(AndroidSchedulers.mainThread()).subscribe { render(it) })
        disposables.add(service.followLastOrder { error.accept(Formats.error(resources, it)) }.subscribe({}, {}))
    }

    private fun render(order: ExchangeOrder) {
        orderId = order.id
        error.accept("")
        status.accept(order.status)
        amounts.accept(
            Formats.crypto(order.amountFrom, order.from.uppercase()) + " → " +
                Formats.crypto(order.amountTo, order.to.uppercase())
        )
        payinText.accept(
            if (order.payinHash.isNullOrEmpty() && !order.isFinal) resources.getString(R.string.exchange_processing_send)
                .format(Formats.crypto(order.amountFrom, order.from.uppercase()), order.payinAddress)
            else ""
        )
        inProgress.accept(!order.isFinal)
        detailsEnabled.accept(true)
    }
}
