/*
 * Pairs a coin's market data with its matching asset, which may be null.
 */
package app.brarenia

import assets.Asset
import common.EventWrapper
import market.MarketData

data class MarketBrareNiaDataModel(val asset: EventWrapper<Asset?>, val marketViewModel: MarketData)
