package app.wallet.bitcoin

import app.wallet.transaction.TransactionData
import utxo.UtxoEntry

/** A Bitcoin transaction's data: the outputs it spent ([usedUtxos]), which a replacement may spend again. */
class BitcoinTransactionData(val usedUtxos: List<UtxoEntry>) : TransactionData()
