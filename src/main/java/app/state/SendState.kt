package app.state

import app.transaction.TransactionPayload

/** Where a send stands. */
sealed class SendState {
    /** The signed [payload] is ready to be broadcast. */
    class Ready(val payload: TransactionPayload) : SendState()
}
