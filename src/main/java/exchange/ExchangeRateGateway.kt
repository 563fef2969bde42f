package exchange

/** The exchange rates between assets. */
interface ExchangeRateGateway
