/*
 * Wires the market search screen to a SelectorPresenter of MarketCoin. createPresenter builds the
 * presenter over the market list source, and bindPresenter feeds the views' input into the
 * presenter's relays and its outputs back into the views. Typing goes to queryChanges, and a
 * tapped row goes to rowClicks. The coin the presenter then chooses comes back out as an
 * OpenCoinDetails message.
 */
package marketsearch

import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.rows.Formats
import app.ui.rows.Row
import app.ui.rows.RowAdapter
import app.ui.rows.SelectorPresenter
import app.ui.rows.show
import app.ui.rows.visibleIf
import base.BaseFragment2
import coins.MarketCoin
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import marketsearch.databinding.ScreenMarketSearchBinding
import messages.MainMessage

/**
 * Searches the market's coins by name and ticker; a coin found opens its details. Each row shows
 * the coin's price and its change over 24 hours.
 */
class MarketSearchFragment :
    BaseFragment2<SelectorPresenter<MarketCoin>, ScreenMarketSearchBinding>(R.layout.screen_market_search) {

    override val bindingFactory: ((View) -> ScreenMarketSearchBinding)
        get() = ScreenMarketSearchBinding::bind

    override fun createPresenter(): SelectorPresenter<MarketCoin> {
        val component = App.appComponent
        // Each loaded market becomes rows of id, name, symbol, price formatted in the market's
        // fiat, change and the coin itself; a coin without a price change gets an empty change
        // text.
        val source = component.marketListSourceProvider.get().load().map { market ->
            market.coins.map { coin ->
                val change = coin.priceChange?.let { Formats.percent(it) } ?: ""
                Row(coin.id, coin.name, coin.symbol, Formats.fiat(market.fiat.symbol, coin.price), change, coin)
            }
        }
        return SelectorPresenter(source, component.resourcesRepositoryProvider.get())
    }

    override fun bindPresenter(presenter: SelectorPresenter<MarketCoin>) {
        val b = binding
        val adapter = RowAdapter<MarketCoin> { presenter.rowClicks.accept(it) }
        b.rvCoins.layoutManager = LinearLayoutManager(requireContext())
        b.rvCoins.adapter = adapter
        b.btnBack.setOnClickListener { presenter.navigationMessages.accept(MainMessage.Back) }
        // A null Editable is sent as an empty query rather than skipped.
        b.etSearch.doAfterTextChanged { presenter.queryChanges.accept(it?.toString() ?: "") }
        presenter.show(presenter.rows) { adapter.submitList(it) }
        presenter.show(presenter.loading) { b.progress.visibleIf(it) }
        // An empty message hides the message view.
        presenter.show(presenter.message) {
            b.tvMessage.text = it
            b.tvMessage.visibleIf(it.isNotEmpty())
        }
        // The chosen coin is not opened here but sent through the presenter's navigationMessages,
        // the same path the back button takes.
        presenter.show(presenter.chosen) { presenter.navigationMessages.accept(MainMessage.OpenCoinDetails(it)) }
    }
}
