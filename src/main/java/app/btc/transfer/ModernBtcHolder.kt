/*
 * Wraps a SessionCodec gateway, which UtxoExtractor reads to derive wallet keys.
 */
package app.btc.transfer

import datasource.SessionCodec

class ModernBtcHolder(
    modernBtcGateway: SessionCodec,
) {
    val gateway: SessionCodec = modernBtcGateway
}
