package buy

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.pay.response.ChangellyPrice
import app.ui.rows.RowAdapter
import app.ui.rows.show
import app.ui.rows.visibleIf
import base.BaseFragment2
import buy.databinding.ScreenBuyBinding
import entrypoint.BuyEntryPoint
import io.noone.androidwallet.App
import io.noone.androidwallet.R

/** The buy screen (see [BuyPresenter]). */
class BuyFragment : BaseFragment2<BuyPresenter, ScreenBuyBinding>(R.layout.screen_buy) {

    override val bindingFactory: ((View) -> ScreenBuyBinding)
        get() = ScreenBuyBinding::bind

    override fun createPresenter(): BuyPresenter {
        val component = App.appComponent
        return BuyPresenter(
            component.payApiProvider.get(),
            component.selectedWalletSourceProvider.get(),
            component.resourcesRepositoryProvider.get()
        )
    }

    override fun bindPresenter(presenter: BuyPresenter) {
        val b = binding
        val adapter = RowAdapter<ChangellyPrice> { presenter.offerClicks.accept(it) }
        b.rvOffers.layoutManager = LinearLayoutManager(requireContext())
        b.rvOffers.adapter = adapter
        b.btnBack.setOnClickListener { presenter.backClicks.accept(Unit) }
        b.btnFiat.setOnClickListener { chooseCurrency(BuyCurrencySelectorDialog.SIDE_FIAT) }
        b.btnCrypto.setOnClickListener { chooseCurrency(BuyCurrencySelectorDialog.SIDE_CRYPTO) }
        b.etAmount.doAfterTextChanged { presenter.amountChanges.accept(it?.toString() ?: "") }
        b.etAddress.doAfterTextChanged { presenter.addressChanges.accept(it?.toString() ?: "") }
        presenter.show(presenter.fiatText) { b.btnFiat.text = it }
        presenter.show(presenter.cryptoText) { b.btnCrypto.text = it }
        presenter.show(presenter.limits) {
            b.tvLimits.text = it
            b.tvLimits.visibleIf(it.isNotEmpty())
        }
        presenter.show(presenter.offers) { adapter.submitList(it) }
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
        parentFragmentManager.setFragmentResultListener(BuyCurrencySelectorDialog.RESULT_KEY, this) { _, result ->
            val side = result.getString(BuyCurrencySelectorDialog.RESULT_SIDE) ?: return@setFragmentResultListener
            val key = result.getString(BuyCurrencySelectorDialog.RESULT_KEY_OF) ?: return@setFragmentResultListener
            presenter.currencyChosen.accept(side to key)
        }
    }

    private fun chooseCurrency(side: String) {
        BuyCurrencySelectorDialog.newInstance(side).show(parentFragmentManager, "BuyCurrencySelectorDialog")
    }

    companion object {
        private const val ARG_ENTRY_POINT = "entry_point"

        /** The buy screen opened from [entryPoint]. */
        fun newInstance(entryPoint: BuyEntryPoint): BuyFragment =
            BuyFragment().apply { arguments = bundleOf(ARG_ENTRY_POINT to entryPoint.name) }
    }
}
