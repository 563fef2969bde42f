package app.send

import app.repository2.TransactionRepository

/**
 * Holds a TransactionRepository as priceGateway for other code to read.
 */
class PriceGatewayHolder(val priceGateway: TransactionRepository)
