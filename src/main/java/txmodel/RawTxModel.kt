package txmodel

/** A transaction as the chain carries it: its serialized bytes, hex-encoded. */
data class RawTxModel(val hex: String)
