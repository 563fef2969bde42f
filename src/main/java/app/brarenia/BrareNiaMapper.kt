/*
 * Pairs each market coin with the first asset whose code is among the coin's asset codes, or null
 * when none matches, and converts the coin to market data.
 */
package app.brarenia

import assets.Asset
import coins.MarketCoin
import common.EventWrapper

internal class BrareNiaMapper(private val assets: List<Asset>?, private val viewModel: BrareNiaViewModel) : (List<MarketCoin>) -> List<MarketBrareNiaDataModel> {

    override fun invoke(data: List<MarketCoin>): List<MarketBrareNiaDataModel> {
        // assets!! runs once per coin, so a null asset list throws only when data is non-empty.
        return data.map { b ->
            MarketBrareNiaDataModel(EventWrapper(assets!!.find { it.code in b.assetCodes }), viewModel.marketDataRepository.toMarketData(b))
        }
    }
}
