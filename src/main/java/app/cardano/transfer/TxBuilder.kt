package app.cardano.transfer

import client.api.RemoteApi

/**
 * The Cardano transaction builder, on the Cardano gateway [api]. Its buildTransfer, which the left-out
 * CardanoSendTransferMapper calls, is not written: it needs the UTXO, slot and fee types that no file holds.
 */
class TxBuilder(val api: RemoteApi)
