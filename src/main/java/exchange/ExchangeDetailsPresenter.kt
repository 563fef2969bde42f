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

/** One exchange order as the service has it now, field by field. */
class ExchangeDetailsPresenter(
    private val service: SwapService,
    private val resources: ResourcesRepository,
    private val orderId: String,
) : BasePresenter() {

    val title = state(resources.getString(R.string.exchange_details_title).format(orderId))
    val rows = state<List<Row<String>>>()
    val loading = state(true)
    val error = state("")

    val backClicks = action<Unit>()

    override fun onCreate() {
        disposables.add(backClicks.subscribe { navigationMessages.accept(MainMessage.Back) })
        disposables.add(
            service.refresh(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ order ->
                    loading.accept(false)
                    rows.accept(fields(order))
                }, {
                    loading.accept(false)
                    error.accept(Formats.error(resources, it))
                })
        )
    }

    private fun fields(order: ExchangeOrder): List<Row<String>> {
        val fields = listOf(
            R.string.exchange_field_status to order.status,
            R.string.exchange_field_given to Formats.crypto(order.amountFrom, order.from.uppercase()),
            R.string.exchange_field_got to Formats.crypto(order.amountTo, order.to.uppercase()),
            R.string.exchange_field_payin to order.payinAddress,
            R.string.exchange_field_payout to order.payoutAddress,
            R.string.exchange_field_refund to order.refundAddress,
            R.string.exchange_field_payin_hash to order.payinHash,
            R.string.exchange_field_payout_hash to order.payoutHash,
            R.string.exchange_field_created to
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(order.createdAt)),
        )
        return fields.filter { !it.second.isNullOrEmpty() }.map { (label, value) ->
            Row(label.toString(), resources.getString(label), value!!, "", "", value)
        }
    }
}
