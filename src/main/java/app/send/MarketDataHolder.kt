package app.send

/**
 * Only holds the given HistoryRepository and has no behaviour.
 */
class MarketDataHolder(val marketGateway: HistoryRepository)
