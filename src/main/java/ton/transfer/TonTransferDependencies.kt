/*
 * Bundles the TON gateway and the lite client that transfer code needs.
 */
package ton.transfer

import liteclient.LiteClient
import tongateway.LitePalGateway

class TonTransferDependencies(
    val tonGateway: LitePalGateway,
    val liteClient: LiteClient
)
