package transfer

/** A signed raw transaction: the same as [app.requests.RawTransactionRequest]. */
typealias RawTransactionHolder = app.requests.RawTransactionRequest
