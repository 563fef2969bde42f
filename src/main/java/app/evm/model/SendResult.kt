package app.evm.model

/** How a broadcast EVM transaction ended: [Success] carries its [Success.hash]. */
sealed class SendResult {
    class Success(val hash: String) : SendResult()
}
