package txmodel

/** The signed transaction of a history entry as the chain received it, in hex ([rawTx]). */
class RawTxModel(val rawTx: String)
