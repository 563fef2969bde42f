package repository

import coins.MarketCoin
import coins.MarketListSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow

/** The market's coins, from the app's server. */
class MarketGateway(private val marketList: MarketListSource) {

    /** The coins, once loaded. */
    fun observeMarkets(): Flow<List<MarketCoin>> = marketList.load().map { it.coins }.toObservable().asFlow()
}
