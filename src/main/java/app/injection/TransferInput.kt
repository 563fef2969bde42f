package app.injection

import transfer.TransferRequest
import utxo.UtxoEntry

/** What a Bitcoin transfer step is given: the [transfer] to make. */
class TransferInput(val transfer: Transfer) {

    /** The unspent outputs the transfer spends ([inputs]) and what it pays, to whom ([details]). */
    class Transfer(val inputs: List<UtxoEntry>, val details: TransferRequest)
}
