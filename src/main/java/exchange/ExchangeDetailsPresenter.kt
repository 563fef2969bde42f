/*
 * Loads one exchange order once through SwapService.refresh on the io scheduler and, back on the
 * main thread, turns it into the details screen's content. The title is fixed at construction from
 * the order id. Loading starts true and is cleared whichever way the load ends. A failure puts a
 * formatted message in error and leaves content empty. Back clicks become MainMessage.Back. Every
 * subscription goes into the BasePresenter's disposables.
 */
package exchange

import app.exchange.model.ExchangeParameterData
import app.exchange.model.ExchangeParameterState
import app.exchange.model.ExchangeQuestion
import app.swap3.ExchangeOrder
import app.swap3.SwapService
import app.ui.effects.ImageUrls
import app.ui.rows.Formats
import base.BasePresenter
import details.ExchangeChangellyParam
import entities.ExchangeDetailsChangellyContent
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.DateFormat
import java.util.Date
import messages.MainMessage
import resources.ResourcesRepository

/**
 * One exchange order as the service has it now: the preview (amounts and status), its parameter
 * rows and the Changelly rows (addresses and hashes) of app.exchange.details.ExchangeDetailsFragment.
 */
class ExchangeDetailsPresenter(
    private val service: SwapService,
    private val resources: ResourcesRepository,
    private val orderId: String,
) : BasePresenter() {

    /**
     * The title string is used as a format pattern, with orderId as its only argument.
     */
    val title = state(resources.getString(R.string.exchange_details_title).format(orderId))
    val content = state<ExchangeDetailsChangellyContent>()
    /**
     * Starts true so progress shows before the first answer. Both the success and the failure
     * branch set it back to false.
     */
    val loading = state(true)
    /**
     * An empty string stands for no error. Only the failure branch ever writes to it.
     */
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
                    // Built by the private content(order) below. It is pushed once, since refresh
                    // is subscribed to a single time in onCreate.
                    content.accept(content(order))
                }, {
                    loading.accept(false)
                    // Formats.error turns the throwable into the text the screen shows.
                    error.accept(Formats.error(resources, it))
                })
        )
    }

    /**
     * The formatted given amount is built once and reused in the preview title, the "given" row
     * and the pay-in prompt. The received amount is formatted twice in the same way, with the
     * ticker uppercased each time.
     */
    private fun content(order: ExchangeOrder): ExchangeDetailsChangellyContent {
        val given = Formats.crypto(order.amountFrom, order.from.uppercase())
        // The preview is enabled unless the status is one of FAILED_STATUSES. The match is exact
        // and case-sensitive. Both icon slots are empty ImageUrls.
        val preview = ExchangePreviewData(
            "$given → " + Formats.crypto(order.amountTo, order.to.uppercase()),
            order.status,
            ExchangeOverlayPair(ImageUrls(null, null), ImageUrls(null, null)),
            order.status !in FAILED_STATUSES,
        )
        // The prompt to send the deposit shows only while the order is not final. Its string is
        // formatted with the given amount and then the pay-in address.
        val payinQuestion =
            if (order.isFinal) ExchangeQuestion.Empty
            else ExchangeQuestion.Item(resources.getString(R.string.exchange_processing_send).format(given, order.payinAddress))
        // Five rows in a fixed order, all in the Idle state. The creation date uses the default
        // locale with medium date and short time.
        val parameters = listOf(
            parameter(R.string.exchange_field_status, order.status, ExchangeQuestion.Empty),
            parameter(R.string.exchange_field_given, given, ExchangeQuestion.Empty),
            parameter(R.string.exchange_field_got, Formats.crypto(order.amountTo, order.to.uppercase()), ExchangeQuestion.Empty),
            parameter(R.string.exchange_field_payin, order.payinAddress, payinQuestion),
            parameter(
                R.string.exchange_field_created,
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(order.createdAt)),
                ExchangeQuestion.Empty
            ),
        )
        // The four optional fields are kept only when non-null and non-empty, so the !! in map
        // never meets null. For example, an order with only a payout address and a pay-in hash
        // gives two rows: payout, then pay-in hash.
        val params = listOf(
            R.string.exchange_field_payout to order.payoutAddress,
            R.string.exchange_field_refund to order.refundAddress,
            R.string.exchange_field_payin_hash to order.payinHash,
            R.string.exchange_field_payout_hash to order.payoutHash,
        ).filter { !it.second.isNullOrEmpty() }.map { (label, value) -> ExchangeChangellyParam(resources.getString(label), value!!) }
        return ExchangeDetailsChangellyContent(preview, parameters, params)
    }

    /**
     * Resolves the label's string resource and pairs it with the value and its question.
     */
    private fun parameter(label: Int, value: String, question: ExchangeQuestion) =
        ExchangeParameterData(resources.getString(label), value, question, ExchangeParameterState.Idle)

    private companion object {
        // Statuses that mark the preview as disabled.
        val FAILED_STATUSES = setOf("failed", "refunded", "expired")
    }
}
