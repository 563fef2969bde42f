/*
 * Shows one exchange's details in a single dialog layout and picks between two bindings by the
 * presenter it gets. bindPresenter forwards navigation, attaches the shared controller's adapter,
 * then sends an OutputHolder to bind and any other presenter to bindOrder. Both paths fill the
 * same controller: the order path passes the presenter's content straight through, while the
 * option path builds content itself from the loaded OptionDetails and the presenter's fee.
 * Subclasses hook into the base class's injection through onCreate.
 */
package app.exchange.details

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.errors.DefaultError
import app.exchange.model.DetailsState
import app.exchange.model.ExchangeParameterData
import app.exchange.model.ExchangeParameterState
import app.exchange.model.ExchangeQuestion
import app.exchange.output.OutputHolder
import app.options.OptionDetails
import app.options.OptionItem
import app.ui.effects.ImageUrls
import app.ui.rows.Formats
import app.ui.rows.show
import app.ui.rows.visibleIf
import base.BaseDialogFragment
import entities.ExchangeDetailsChangellyContent
import exchange.ExchangeDetailsPresenter as OrderDetailsPresenter
import exchange.ExchangeOverlayPair
import exchange.ExchangePreviewData
import exchange.databinding.ScreenExchangeOrdersBinding
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.exchange.ui.exchangedetails.changelly.ExchangeDetailsChangellyController
import navigation.NavigationMessageDispatcher
import presentation.PresentationModel
import presentation.Presenter
import presentation.observeCommand
import presentation.observeState

/**
 * The details of one exchange: ExchangeDetailsChangellyController's rows, on an order's
 * [OrderDetailsPresenter] (the order [newInstance] names) or, in a subclass, on an option's
 * [ExchangeDetailsPresenter] (the subclass injects it in [onCreate] and gives it in [getPresenter]),
 * whose details [bind] shows with a button that confirms them.
 */
open class ExchangeDetailsFragment : BaseDialogFragment(R.layout.screen_exchange_orders) {

    /**
     * Built on first use, so the arguments are read only then; without an ARG_ORDER_ID string the
     * !! throws. A subclass that overrides getPresenter never builds it.
     */
    private val orderPresenter by lazy {
        val component = App.appComponent
        OrderDetailsPresenter(
            component.swapServiceProvider.get(),
            component.resourcesRepositoryProvider.get(),
            requireArguments().getString(ARG_ORDER_ID)!!
        )
    }

    /**
     * The base class's binding cast to this layout's binding type; the cast throws if binding
     * holds anything else.
     */
    protected val viewBinding: ScreenExchangeOrdersBinding
        get() = binding as ScreenExchangeOrdersBinding

    /**
     * One controller per fragment, shared by both bind paths; its row question clicks arrive at
     * onQuestionClickListener.
     */
    private val controller by lazy { ExchangeDetailsChangellyController(::onQuestionClickListener) }

    /** Injects a subclass's dependencies when the screen is created, before [getPresenter] is asked. */
    open fun onCreate() {}

    /**
     * The base class's injection hook runs onCreate, so a subclass injects by overriding onCreate
     * rather than inject.
     */
    override fun inject() = onCreate()

    override fun getBinder(): (View) -> Any = ScreenExchangeOrdersBinding::bind

    override fun getPresenter(): PresentationModel = orderPresenter

    override fun bindPresenter(presenter: Presenter) {
        val dispatcher = NavigationMessageDispatcher(this)
        // Navigation messages reach the dispatcher until the presenter unbinds.
        presenter.untilUnbind(presenter.navigationMessages.subscribe { dispatcher.dispatch(it) })
        viewBinding.rvItems.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvItems.adapter = controller.adapter
        // Any OutputHolder is treated as an option details presenter with OptionDetails items, and
        // anything else must be the order presenter, or the cast throws.
        @Suppress("UNCHECKED_CAST")
        if (presenter is OutputHolder<*, *>) bind(presenter as OutputHolder<OptionItem<OptionDetails>, DetailsState>)
        else bindOrder(presenter as OrderDetailsPresenter)
    }

    private fun bindOrder(presenter: OrderDetailsPresenter) {
        val b = viewBinding
        b.btnBack.setOnClickListener { presenter.backClicks.accept(Unit) }
        presenter.show(presenter.title) { b.tvTitle.text = it }
        presenter.show(presenter.content) { controller.submitContent(it) }
        presenter.show(presenter.loading) { b.progress.visibleIf(it) }
        // The error line is hidden whenever the error text is empty.
        presenter.show(presenter.error) {
            b.tvError.text = it
            b.tvError.visibleIf(it.isNotEmpty())
        }
    }

    /** An option's details: their rows, the fee of the option's presenter, and the button that orders on them. */
    open fun bind(holder: OutputHolder<OptionItem<OptionDetails>, DetailsState>) {
        val b = viewBinding
        val item = holder.item
        val detailsState = holder.detailsState
        val presenter = holder as ExchangeDetailsPresenter<*>
        b.tvTitle.setText(R.string.exchange_processing_title)
        b.btnBack.setOnClickListener { dismiss() }
        b.btnConfirm.visibility = View.VISIBLE
        b.btnConfirm.setOnClickListener { presenter.createOrderAction.accept(Unit) }
        // Each loaded item rebuilds the whole row content from its details and the presenter's
        // fee.
        observeState(item) { controller.submitContent(content(it.details, presenter)) }
        // Loading and Ordering both show progress, and confirm is enabled only in Shown. For
        // example, Failed hides progress, disables confirm and shows the generic error text.
        observeState(detailsState) { state ->
            b.progress.visibleIf(state == DetailsState.Loading || state == DetailsState.Ordering)
            b.btnConfirm.isEnabled = state == DetailsState.Shown
            b.tvError.text = if (state == DetailsState.Failed) getString(R.string.binding_global_unexpected_error) else ""
            b.tvError.visibleIf(state == DetailsState.Failed)
        }
        // The error's message replaces the line until the next detailsState value rewrites the
        // text and its visibility.
        observeCommand(presenter.errorCommand) { error: DefaultError ->
            b.tvError.text = getString(error.message)
            b.tvError.visibleIf(true)
        }
    }

    /**
     * Builds a preview line and three rows: amount given, approximate amount received, and the fee
     * in the fee description's uppercased currency.
     */
    private fun content(details: OptionDetails, presenter: ExchangeDetailsPresenter<*>): ExchangeDetailsChangellyContent {
        val from = details.from.uppercase()
        val to = details.to.uppercase()
        val given = Formats.crypto(details.amountFrom, from)
        val got = "≈ " + Formats.crypto(details.amountTo, to)
        // The rate has its trailing zeros dropped, so 0.0500 is passed to the format as "0.05"
        // between the uppercased codes; without a rate the text is empty.
        val rate = details.rate?.let { getString(R.string.exchange_rate_value).format(from, it.stripTrailingZeros().toPlainString(), to) }.orEmpty()
        // Both coin icons are given no URLs.
        val preview = ExchangePreviewData("$given → $got", rate, ExchangeOverlayPair(ImageUrls(null, null), ImageUrls(null, null)), true)
        val fee = presenter.feeDescription
        // Every row gets the Empty question and the Idle state, so none shows a countdown and
        // clicking its question does nothing.
        val rows = listOf(
            getString(R.string.exchange_field_given) to given,
            getString(R.string.exchange_field_got) to got,
            fee.label to Formats.crypto(presenter.feeAmount, fee.currency.uppercase()),
        ).map { (label, value) -> ExchangeParameterData(label, value, ExchangeQuestion.Empty, ExchangeParameterState.Idle) }
        return ExchangeDetailsChangellyContent(preview, rows, emptyList())
    }

    /** A parameter row's question: an [ExchangeQuestion.Item] shows its text. */
    fun onQuestionClickListener(question: ExchangeQuestion) {
        // Empty and Info are ignored here; only an Item's own text opens a dialog.
        if (question is ExchangeQuestion.Item) {
            AlertDialog.Builder(requireContext()).setMessage(question.text).setPositiveButton(android.R.string.ok, null).show()
        }
    }

    companion object {
        /**
         * The bundle key newInstance writes and orderPresenter reads.
         */
        private const val ARG_ORDER_ID = "order_id"

        /** The details of the order [orderId]. */
        fun newInstance(orderId: String): ExchangeDetailsFragment =
            ExchangeDetailsFragment().apply { arguments = bundleOf(ARG_ORDER_ID to orderId) }
    }
}
