/*
 * Shows the exchange orders list from ExchangeOrdersPresenter. The only-active flag is read from
 * the arguments when the presenter is created, so the fragment must come from newInstance. Rows go
 * to a RowAdapter whose clicks feed orderClicks.
 */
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

/** The exchange history, or the exchanges in progress (see [ExchangeOrdersPresenter]). */
class ExchangeOrdersFragment : BaseFragment2<ExchangeOrdersPresenter, ScreenExchangeOrdersBinding>(R.layout.screen_exchange_orders) {

    override val bindingFactory: ((View) -> ScreenExchangeOrdersBinding)
        get() = ScreenExchangeOrdersBinding::bind

    /**
     * requireArguments throws when no arguments were set. A missing flag reads as false, which
     * means the full history.
     */
    override fun createPresenter(): ExchangeOrdersPresenter {
        val component = App.appComponent
        return ExchangeOrdersPresenter(
            component.swapServiceProvider.get(),
            component.resourcesRepositoryProvider.get(),
            requireArguments().getBoolean(ARG_ONLY_ACTIVE)
        )
    }

    override fun bindPresenter(presenter: ExchangeOrdersPresenter) {
        val b = binding
        // The String each click passes back goes straight to orderClicks. The presenter uses it as
        // the order id.
        val adapter = RowAdapter<String> { presenter.orderClicks.accept(it) }
        b.rvItems.layoutManager = LinearLayoutManager(requireContext())
        b.rvItems.adapter = adapter
        b.btnBack.setOnClickListener { presenter.backClicks.accept(Unit) }
        presenter.show(presenter.title) { b.tvTitle.text = it }
        presenter.show(presenter.rows) { adapter.submitList(it) }
        presenter.show(presenter.loading) { b.progress.visibleIf(it) }
        // An empty message hides the error text. The presenter uses this same text to say that no
        // orders exist.
        presenter.show(presenter.error) {
            b.tvError.text = it
            b.tvError.visibleIf(it.isNotEmpty())
        }
    }

    companion object {
        private const val ARG_ONLY_ACTIVE = "only_active"

        /** All the orders, or only those in progress when [onlyActive]. */
        fun newInstance(onlyActive: Boolean): ExchangeOrdersFragment =
            ExchangeOrdersFragment().apply { arguments = bundleOf(ARG_ONLY_ACTIVE to onlyActive) }
    }
}
