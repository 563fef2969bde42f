package app.switchers

import app.common.Loadable
import app.market.HomeViewModel
import app.market.MarketLoader
import app.market.data.MarketItem
import currency.FiatCurrency
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher
import wallet.Wallet

/** Kind 2, the market: loads the market again for new wallets or a new fiat currency. */
class WalletSwitchMapper(private val owner: Any, private val kind: Int) :
    Function<Pair<List<Wallet>, FiatCurrency>, Publisher<Loadable<List<MarketItem>>>> {
    override fun apply(pair: Pair<List<Wallet>, FiatCurrency>): Publisher<Loadable<List<MarketItem>>> = when (kind) {
        2 -> MarketLoader.load((owner as HomeViewModel).dataSource, pair.first)
        else -> throw IllegalArgumentException("WalletSwitchMapper kind $kind")
    }
}
