package exchange

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.rows.RowAdapter
import app.ui.rows.show
import app.ui.rows.visibleIf
import base.BaseFragment2
import exchange.databinding.ScreenExchangeOrdersBinding
import io.noone.androidwallet.App
import io.noone.androidwallet.R

/** The details of one exchange order (see [ExchangeDetailsPresenter]). */
class ExchangeDetailsFragment : BaseFragment2<ExchangeDetailsPresenter, ScreenExchangeOrdersBinding>(R.layout.screen_exchange_orders) {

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
        val adapter = RowAdapter<String> { }
        b.rvItems.layoutManager = LinearLayoutManager(requireContext())
        b.rvItems.adapter = adapter
        b.btnBack.setOnClickListener { presenter.backClicks.accept(Unit) }
        presenter.show(presenter.title) { b.tvTitle.text = it }
        presenter.show(presenter.rows) { adapter.submitList(it) }
        presenter.show(presenter.loading) { b.progress.visibleIf(it) }
        presenter.show(presenter.error) {
            b.tvError.text = it
            b.tvError.visibleIf(it.isNotEmpty())
        }
    }

    companion object {
        private const val ARG_ORDER_ID = "order_id"

        /** The details of the order [orderId]. */
        fun newInstance(orderId: String): ExchangeDetailsFragment =
            ExchangeDetailsFragment().apply { arguments = bundleOf(ARG_ORDER_ID to orderId) }
    }
}
