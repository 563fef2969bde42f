package ton.transfer

import liteclient.LiteClient
import exchange.ExchangeApi

/**
 * Unlike in CreateTonTransferTransaction, the lite client here is non-null.
 */
class TonTransferDependencies(
    val tonGateway: ExchangeApi,
    val liteClient: LiteClient
)
