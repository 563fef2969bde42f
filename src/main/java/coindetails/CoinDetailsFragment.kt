package coindetails

import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.rows.RowAdapter
import app.ui.rows.show
import app.ui.rows.visibleIf
import base.BaseFragment2
import coindetails.databinding.ScreenCoinDetailsBinding
import coins.MarketCoin
import io.noone.androidwallet.App
import io.noone.androidwallet.R

/** The details of a market coin, with the way to set a price alert on it. */
class CoinDetailsFragment : BaseFragment2<CoinDetailsPresenter, ScreenCoinDetailsBinding>(R.layout.screen_coin_details) {

    override val bindingFactory: ((View) -> ScreenCoinDetailsBinding)
        get() = ScreenCoinDetailsBinding::bind

    override fun createPresenter(): CoinDetailsPresenter {
        val component = App.appComponent
        return CoinDetailsPresenter(
            requireArguments().getParcelable<MarketCoin>(ARG_COIN)!!,
            component.coinsApiProvider.get(),
            component.fiatCurrencyGatewayProvider.get(),
            component.resourcesRepositoryProvider.get()
        )
    }

    override fun bindPresenter(presenter: CoinDetailsPresenter) {
        val b = binding
        val adapter = RowAdapter<String> { }
        b.rvNetworks.layoutManager = LinearLayoutManager(requireContext())
        b.rvNetworks.adapter = adapter
        b.btnBack.setOnClickListener { presenter.backClicks.accept(Unit) }
        b.btnCreateAlert.setOnClickListener { presenter.createAlertClicks.accept(Unit) }
        presenter.show(presenter.title) { b.tvTitle.text = it }
        presenter.show(presenter.price) { b.tvPrice.text = it }
        presenter.show(presenter.change) { b.tvChange.text = it }
        presenter.show(presenter.networks) {
            adapter.submitList(it)
            b.tvNetworksTitle.visibleIf(it.isNotEmpty())
        }
        presenter.show(presenter.loading) { b.progress.visibleIf(it) }
        presenter.show(presenter.error) {
            b.tvError.text = it
            b.tvError.visibleIf(it.isNotEmpty())
        }
    }

    companion object {
        private const val ARG_COIN = "coin"

        /** The details of [coin] (a coins.MarketCoin). */
        fun newInstance(coin: Parcelable): CoinDetailsFragment =
            CoinDetailsFragment().apply { arguments = bundleOf(ARG_COIN to coin) }
    }
}
