package app.requests

/** A signed Ethereum transaction to check, as its raw hex encoding. */
class RawTransactionRequest(val rawTransaction: String)
