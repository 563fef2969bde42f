package app.send

/**
 * Only holds the given TransactionRepository and has no behaviour.
 */
class PriceGatewayHolder(val priceGateway: TransactionRepository)
