package app.btc.transfer

import datasource.DataSource
import datasource.SessionCodec
import app.domain.UseCase

/**
 * Holds both gateways for transfers. UtxoLoader receives this holder, and ReceiptCoroutine sends
 * through modernGateway.
 */
internal class BtcGateways(
    bitcoinGateway: DataSource,
    bitcoinModernGateway: SessionCodec
) : UseCase(15) {
    val gateway: DataSource = bitcoinGateway
    val modernGateway: SessionCodec = bitcoinModernGateway
}
