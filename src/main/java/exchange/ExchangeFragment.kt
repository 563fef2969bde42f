package exchange

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import app.swap3.ExchangeCurrency
import app.ui.rows.show
import app.ui.rows.visibleIf
import base.BaseFragment2
import entrypoint.ExchangeEntryPoint
import exchange.databinding.ScreenExchangeBinding
import io.noone.androidwallet.App
import io.noone.androidwallet.R

/** The exchange form (see [ExchangePresenter]). */
class ExchangeFragment : BaseFragment2<ExchangePresenter, ScreenExchangeBinding>(R.layout.screen_exchange) {

    override val bindingFactory: ((View) -> ScreenExchangeBinding)
        get() = ScreenExchangeBinding::bind

    override fun createPresenter(): ExchangePresenter {
        val component = App.appComponent
        return ExchangePresenter(component.swapServiceProvider.get(), component.resourcesRepositoryProvider.get())
    }

    override fun bindPresenter(presenter: ExchangePresenter) {
        val b = binding
        b.btnBack.setOnClickListener { presenter.backClicks.accept(Unit) }
        b.btnHistory.setOnClickListener { presenter.historyClicks.accept(Unit) }
        b.btnFrom.setOnClickListener { chooseCurrency(ExchangeCurrencySelectorDialog.SIDE_FROM) }
        b.btnTo.setOnClickListener { chooseCurrency(ExchangeCurrencySelectorDialog.SIDE_TO) }
        b.etAmount.doAfterTextChanged { presenter.amountChanges.accept(it?.toString() ?: "") }
        b.cbFixedRate.setOnCheckedChangeListener { _, checked -> presenter.fixedRateChanges.accept(checked) }
        b.etAddress.doAfterTextChanged { presenter.addressChanges.accept(it?.toString() ?: "") }
        b.etRefundAddress.doAfterTextChanged { presenter.refundAddressChanges.accept(it?.toString() ?: "") }
        b.btnExchange.setOnClickListener { presenter.submitClicks.accept(Unit) }
        presenter.show(presenter.fromText) { b.btnFrom.text = it }
        presenter.show(presenter.toText) { b.btnTo.text = it }
        presenter.show(presenter.quoteText) {
            b.tvQuote.text = it
            b.tvQuote.visibleIf(it.isNotEmpty())
        }
        presenter.show(presenter.canSubmit) { b.btnExchange.isEnabled = it }
        presenter.show(presenter.loading) { b.progress.visibleIf(it) }
        presenter.show(presenter.error) {
            b.tvError.text = it
            b.tvError.visibleIf(it.isNotEmpty())
        }
    }

    override fun onStart() {
        super.onStart()
        // The selector answers on the fragment manager this screen sits in.
        val presenter = currentPresenter()
        parentFragmentManager.setFragmentResultListener(ExchangeCurrencySelectorDialog.RESULT_KEY, this) { _, result ->
            val side = result.getString(ExchangeCurrencySelectorDialog.RESULT_SIDE) ?: return@setFragmentResultListener
            result.getParcelable<ExchangeCurrency>(ExchangeCurrencySelectorDialog.RESULT_CURRENCY)
                ?.let { presenter.currencyChosen.accept(side to it) }
        }
    }

    private fun chooseCurrency(side: String) {
        ExchangeCurrencySelectorDialog.newInstance(side).show(parentFragmentManager, "ExchangeCurrencySelectorDialog")
    }

    companion object {
        private const val ARG_ENTRY_POINT = "entry_point"

        /** The exchange form opened from [entryPoint]. */
        fun newInstance(entryPoint: ExchangeEntryPoint): ExchangeFragment =
            ExchangeFragment().apply { arguments = bundleOf(ARG_ENTRY_POINT to entryPoint.name) }
    }
}
