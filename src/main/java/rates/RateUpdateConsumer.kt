package rates

import app.statistics.StatisticsPresenter
import io.reactivex.rxjava3.functions.Consumer
import result.DataState
import wallet.Wallet
import walletmodels.WalletItem

/**
 * New prices for a screen: kind 17 gives the statistics the wallet worth most at these prices (the
 * wallets carry their prices), or Empty when the user has no wallet.
 */
class RateUpdateConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(prices: Any) {
        when (kind) {
            17 -> {
                val top = (prices as List<*>).filterIsInstance<Wallet>().maxByOrNull { it.fiatBalance }
                (target as StatisticsPresenter).walletsSubject.accept(
                    if (top == null) DataState.Empty else DataState.Success(WalletItem(top.name, top.symbol, top.fiatBalance))
                )
            }
            else -> throw IllegalArgumentException("No rate update of kind $kind")
        }
    }
}
