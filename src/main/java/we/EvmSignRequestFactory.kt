package we

import app.core.holder.SessionRequestModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.json.JSONArray
import org.web3j.crypto.Sign
import org.web3j.crypto.StructuredDataEncoder
import org.web3j.utils.Numeric
import wallet.Wallet

/**
 * Prepares the answer of the EVM account [Wallet] to [request] on chain [chainId]: messages and
 * typed data are signed with the account's key (personal_sign and eth_sign with the
 * "\u0019Ethereum Signed Message" prefix, typed data by its EIP-712 hash); a transaction to send
 * is kept for the chain; other methods are unknown.
 */
class EvmSignRequestFactory(
    private val request: SessionRequestModel,
    private val walletManager: WalletManager,
    private val chainId: Long
) : Function<Wallet, Single<WcResponseModel>> {

    override fun apply(wallet: Wallet): Single<WcResponseModel> {
        val method = request.request.method
        val params = JSONArray(request.request.params)
        return when (method) {
            // personal_sign: [message, address]; eth_sign: [address, message].
            "personal_sign", "eth_sign" -> {
                val message = params.getString(if (method == "personal_sign") 0 else 1)
                val bytes = if (Numeric.containsHexPrefix(message)) Numeric.hexStringToByteArray(message) else message.toByteArray()
                sign(wallet, Sign.getEthereumMessageHash(bytes)).map { signature ->
                    WcResponseModel.SignedMessageResponse(method, String(bytes, Charsets.UTF_8), signature)
                }
            }

            // [address, typed data JSON]
            "eth_signTypedData", "eth_signTypedData_v3", "eth_signTypedData_v4" -> {
                val typedData = params.getString(1)
                sign(wallet, StructuredDataEncoder(typedData).hashStructuredData()).map { signature ->
                    WcResponseModel.SignedMessageResponse(method, typedData, signature)
                }
            }

            "eth_sendTransaction" -> Single.just(WcResponseModel.SendTransactionResponse(method, chainId, params.getJSONObject(0).toString()))

            else -> Single.just(WcResponseModel.Unknown(method))
        }
    }

    /** The account's recoverable signature of [digest], as 0x-hex r, s and v. */
    private fun sign(wallet: Wallet, digest: ByteArray): Single<String> =
        walletManager.evmKey(wallet).map { key -> Numeric.toHexString(key.sign(digest).bytes()) }
}
