/*
 * Shows where the exchange order made last stands. createPresenter builds the ProcessingModel from
 * the hosting exchange form's component plus the app component's wallet and fiat services.
 * bindPresenter then ties each presenter stream to one view update and each button to an action.
 * The details button feeds a relay on the presenter, while both the close button and the
 * presenter's close stream dismiss the dialog.
 */
package exchangeprocessing

import android.view.View
import app.ui.rows.show
import app.ui.rows.visibleIf
import base.BaseFragment2
import exchange.ExchangeFragment
import exchange.ProcessingModel
import exchangeprocessing.databinding.DialogExchangeProcessingBinding
import io.noone.androidwallet.App
import io.noone.androidwallet.R

/**
 * Where the exchange order made last stands (see [ProcessingModel]); the exchange form that ordered
 * it hosts the dialog, and its component gives the swap that made the order.
 */
class ExchangeProcessingDialog :
    BaseFragment2<ProcessingModel, DialogExchangeProcessingBinding>(R.layout.dialog_exchange_processing) {

    /**
     * The base class uses this to bind the view it inflated from the layout passed to its
     * constructor.
     */
    override val bindingFactory: ((View) -> DialogExchangeProcessingBinding)
        get() = DialogExchangeProcessingBinding::bind

    override fun createPresenter(): ProcessingModel {
        val app = App.appComponent
        // The !! throws if the dialog is not shown under an exchange form that gives a component.
        val form = ExchangeFragment.component(this)!!
        return ProcessingModel(
            form.swapService, form.swapController, form.swapPresenter.balanceRepository,
            app.walletRepositoryProvider.get(), app.fiatCurrencyGatewayProvider.get(), form.resources
        )
    }

    override fun bindPresenter(presenter: ProcessingModel) {
        val b = binding
        b.btnDetails.setOnClickListener { presenter.detailsClicks.accept(Unit) }
        b.btnClose.setOnClickListener { dismiss() }
        presenter.show(presenter.status) { b.tvStatus.text = it }
        presenter.show(presenter.amounts) { b.tvAmounts.text = it }
        presenter.show(presenter.feeText) { b.tvFee.text = it }
        // An empty deposit address hides its row instead of leaving a blank line; the error below
        // is handled the same way.
        presenter.show(presenter.payinText) {
            b.tvPayinAddress.text = it
            b.tvPayinAddress.visibleIf(it.isNotEmpty())
        }
        presenter.show(presenter.inProgress) { b.progress.visibleIf(it) }
        presenter.show(presenter.detailsEnabled) { b.btnDetails.isEnabled = it }
        presenter.show(presenter.error) {
            b.tvError.text = it
            b.tvError.visibleIf(it.isNotEmpty())
        }
        presenter.show(presenter.close) { dismiss() }
    }

    companion object {
        fun newInstance(): ExchangeProcessingDialog = ExchangeProcessingDialog()
    }
}
