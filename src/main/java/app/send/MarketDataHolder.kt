/*
 * Holds a HistoryRepository as marketGateway for other code to read.
 */
package app.send

import app.repository2.HistoryRepository

class MarketDataHolder(val marketGateway: HistoryRepository)
