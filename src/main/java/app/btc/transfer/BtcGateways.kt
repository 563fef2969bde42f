/*
 * Holds the two gateways that UTXO loading and, through modernGateway, transaction sending read.
 */
package app.btc.transfer

import datasource.DataSource
import datasource.SessionCodec
import core.UseCase

class BtcGateways(
    bitcoinGateway: DataSource,
    bitcoinModernGateway: SessionCodec
) : UseCase(15) {
    val gateway: DataSource = bitcoinGateway
    val modernGateway: SessionCodec = bitcoinModernGateway
}
