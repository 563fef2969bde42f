package app.swap

import app.swap3.ExchangeOrder
import app.swap3.SwapService
import app.ui.rows.Formats
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import messages.MainMessage
import optionsadapter.OptionRow
import resources.ResourcesRepository
import sheet.ListSheetPm

/**
 * The floating-rate order made last, as [ChangellyFragment] lists it: where it stands, what the user
 * sends and where, what comes back and where, the floating rate's note and help. The order is kept
 * up to date (SwapService.followLastOrder); the payment, withdrawal and notes rows show or hide
 * their info on a tap, and help opens the support screen and closes the sheet.
 */
class ChangellyPm(
    private val service: SwapService,
    private val resources: ResourcesRepository,
) : ListSheetPm() {

    val helpAction = action<Unit>()
    val notesAction = action<Unit>()
    val withdrawInfoAction = action<Unit>()
    val paymentInfoAction = action<Unit>()

    private var order: ExchangeOrder? = null

    /** The rows whose info is shown. */
    private val shown = mutableSetOf<OptionRow.Kind>()

    override fun onCreate() {
        disposables.add(helpAction.subscribe {
            navigationMessages.accept(MainMessage.OpenSupport)
            closeCommand.accept(Unit)
        })
        disposables.add(notesAction.subscribe { toggle(OptionRow.Kind.NOTES) })
        disposables.add(withdrawInfoAction.subscribe { toggle(OptionRow.Kind.WITHDRAW_INFO) })
        disposables.add(paymentInfoAction.subscribe { toggle(OptionRow.Kind.PAYMENT_INFO) })
        disposables.add(service.observeLastOrder().observeOn(AndroidSchedulers.mainThread()).subscribe {
            order = it
            render()
        })
        disposables.add(service.followLastOrder {}.subscribe({}, {}))
    }

    private fun toggle(kind: OptionRow.Kind) {
        if (!shown.remove(kind)) shown.add(kind)
        render()
    }

    private fun render() {
        val order = order ?: return
        val sent = Formats.crypto(order.amountFrom, order.from.uppercase())
        val got = Formats.crypto(order.amountTo, order.to.uppercase())
        fun info(kind: OptionRow.Kind, text: String) = text.takeIf { kind in shown }
        items.accept(
            listOf(
                OptionRow(OptionRow.Kind.PLAIN, resources.getString(R.string.changelly_status), order.status),
                OptionRow(
                    OptionRow.Kind.PAYMENT_INFO, resources.getString(R.string.changelly_payment),
                    resources.getString(R.string.exchange_processing_send).format(sent, order.payinAddress),
                    info(OptionRow.Kind.PAYMENT_INFO, resources.getString(R.string.changelly_payment_info))
                ),
                OptionRow(
                    OptionRow.Kind.WITHDRAW_INFO, resources.getString(R.string.changelly_withdraw),
                    resources.getString(R.string.changelly_withdraw_value).format(got, order.payoutAddress),
                    info(OptionRow.Kind.WITHDRAW_INFO, resources.getString(R.string.changelly_withdraw_info).format(order.refundAddress.orEmpty()))
                ),
                OptionRow(
                    OptionRow.Kind.NOTES, resources.getString(R.string.changelly_notes), "",
                    info(OptionRow.Kind.NOTES, resources.getString(R.string.changelly_notes_info))
                ),
                OptionRow(OptionRow.Kind.HELP, resources.getString(R.string.changelly_help), ""),
            )
        )
    }
}
