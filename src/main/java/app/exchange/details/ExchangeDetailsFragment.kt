package app.exchange.details

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.exchange.model.ExchangeQuestion
import app.exchange.ui.ExchangePreviewEpoxyModel
import app.ui.rows.show
import app.ui.rows.visibleIf
import base.BaseFragment2
import exchange.ExchangeDetailsPresenter
import exchange.databinding.ScreenExchangeOrdersBinding
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.exchange.ui.exchangedetails.changelly.ExchangeDetailsChangellyController

/** The details of one exchange order: ExchangeDetailsChangellyController's rows on an [ExchangeDetailsPresenter]. */
open class ExchangeDetailsFragment :
    BaseFragment2<ExchangeDetailsPresenter, ScreenExchangeOrdersBinding>(R.layout.screen_exchange_orders) {

    override val bindingFactory: ((View) -> ScreenExchangeOrdersBinding)
        get() = ScreenExchangeOrdersBinding::bind

    override fun createPresenter(): ExchangeDetailsPresenter {
        val component = App.appComponent
        return ExchangeDetailsPresenter(
            component.swapServiceProvider.get(),
            component.resourcesRepositoryProvider.get(),
            requireArguments().getString(ARG_ORDER_ID)!!
        )
    }

    override fun bindPresenter(presenter: ExchangeDetailsPresenter) {
        val b = binding
        val controller = ExchangeDetailsChangellyController(::onQuestionClickListener)
        controller.preview = ExchangePreviewEpoxyModel().apply { id("preview") }
        b.rvItems.layoutManager = LinearLayoutManager(requireContext())
        b.rvItems.adapter = controller.adapter
        b.btnBack.setOnClickListener { presenter.backClicks.accept(Unit) }
        presenter.show(presenter.title) { b.tvTitle.text = it }
        presenter.show(presenter.content) { controller.submitContent(it) }
        presenter.show(presenter.loading) { b.progress.visibleIf(it) }
        presenter.show(presenter.error) {
            b.tvError.text = it
            b.tvError.visibleIf(it.isNotEmpty())
        }
    }

    /** A parameter row's question: an [ExchangeQuestion.Item] shows its text. */
    fun onQuestionClickListener(question: ExchangeQuestion) {
        if (question is ExchangeQuestion.Item) {
            AlertDialog.Builder(requireContext()).setMessage(question.text).setPositiveButton(android.R.string.ok, null).show()
        }
    }

    companion object {
        private const val ARG_ORDER_ID = "order_id"

        /** The details of the order [orderId]. */
        fun newInstance(orderId: String): ExchangeDetailsFragment =
            ExchangeDetailsFragment().apply { arguments = bundleOf(ARG_ORDER_ID to orderId) }
    }
}
