package we

/**
 * What the wallet prepared for a dapp's WalletConnect request, by request type: a transaction to
 * send, a signed message, a signed transaction (EVM or Solana), or an unknown [method].
 */
sealed class WcResponseModel {
    /** The JSON-RPC method the request used. */
    abstract val method: String

    /** A transaction to send on the EVM chain [chainId]; [transaction] is the dapp's transaction JSON. */
    data class SendTransactionResponse(
        override val method: String,
        val chainId: Long,
        val transaction: String
    ) : WcResponseModel()

    /** A message signed with the account's key. */
    data class SignedMessageResponse(
        override val method: String,
        val message: String,
        val signature: String
    ) : WcResponseModel()

    /** An EVM transaction signed but not sent. */
    data class SignTransactionResponse(
        override val method: String,
        val transaction: String,
        val signature: String
    ) : WcResponseModel()

    /** A message signed with the Solana account's key. */
    data class SolanaSignMessageResponse(
        override val method: String,
        val message: String,
        val signature: String
    ) : WcResponseModel()

    /** A Solana transaction signed but not sent. */
    data class SolanaSignTransactionResponse(
        override val method: String,
        val transaction: String,
        val signature: String
    ) : WcResponseModel()

    /** A request the wallet does not handle. */
    data class Unknown(override val method: String) : WcResponseModel()
}
