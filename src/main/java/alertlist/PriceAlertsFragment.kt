package alertlist

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import alertlist.databinding.ScreenPriceAlertsBinding
import app.alerts.Alert
import app.ui.rows.RowAdapter
import app.ui.rows.show
import app.ui.rows.visibleIf
import base.BaseFragment2
import coins.MarketCoin
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import selectorfragment.SelectorDialog

/** The price alerts of the selected wallet: open one to edit it, or add one for a coin. */
class PriceAlertsFragment : BaseFragment2<PriceAlertsPresenter, ScreenPriceAlertsBinding>(R.layout.screen_price_alerts) {

    override val bindingFactory: ((View) -> ScreenPriceAlertsBinding)
        get() = ScreenPriceAlertsBinding::bind

    override fun createPresenter(): PriceAlertsPresenter {
        val component = App.appComponent
        return PriceAlertsPresenter(
            component.priceAlertsGatewayProvider.get(),
            component.selectedWalletSourceProvider.get(),
            component.marketListSourceProvider.get(),
            component.resourcesRepositoryProvider.get()
        )
    }

    override fun bindPresenter(presenter: PriceAlertsPresenter) {
        val b = binding
        val adapter = RowAdapter<Alert> { presenter.alertClicks.accept(it) }
        b.rvAlerts.layoutManager = LinearLayoutManager(requireContext())
        b.rvAlerts.adapter = adapter
        b.btnBack.setOnClickListener { presenter.backClicks.accept(Unit) }
        b.btnAdd.setOnClickListener { presenter.addClicks.accept(Unit) }
        b.btnRetry.setOnClickListener { presenter.retryClicks.accept(Unit) }
        presenter.show(presenter.rows) { adapter.submitList(it) }
        presenter.show(presenter.loading) { b.progress.visibleIf(it) }
        presenter.show(presenter.empty) { b.tvEmpty.visibleIf(it) }
        presenter.show(presenter.error) {
            b.tvError.text = it
            b.tvError.visibleIf(it.isNotEmpty())
            b.btnRetry.visibleIf(it.isNotEmpty())
        }
    }

    override fun onStart() {
        super.onStart()
        // The coin selector answers on the activity's fragment manager; the screen on top listens.
        val presenter = currentPresenter()
        parentFragmentManager.setFragmentResultListener(SelectorDialog.RESULT_KEY, this) { _, result ->
            result.getParcelable<MarketCoin>(SelectorDialog.RESULT_COIN)?.let { presenter.coinSelected.accept(it) }
        }
    }
}
