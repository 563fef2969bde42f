package tongateway

/** The TON gateway under the name the TON transfer's files give it: the one TON gateway type, [exchange.ExchangeApi]. */
typealias LitePalGateway = exchange.ExchangeApi
