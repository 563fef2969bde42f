package we

import app.core.holder.SessionRequestModel
import app.crypto.Ed25519KeyPair
import app.support.AddressCodec
import io.reactivex.rxjava3.functions.Function
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.json.JSONObject

/**
 * Answers a Solana [request] with the account's key pair: solana_signMessage ({"message": base58})
 * gets the Ed25519 signature of the message, in base58; other methods are unknown.
 */
class SolanaSignFunction(private val request: SessionRequestModel) : Function<Ed25519KeyPair, WcResponseModel> {

    override fun apply(key: Ed25519KeyPair): WcResponseModel {
        val method = request.request.method
        if (method != "solana_signMessage") return WcResponseModel.Unknown(method)
        val message = JSONObject(request.request.params).getString("message")
        val bytes = AddressCodec.decode(message)
        val signer = Ed25519Signer()
        signer.init(true, key.privateKey)
        signer.update(bytes, 0, bytes.size)
        return WcResponseModel.SolanaSignMessageResponse(method, String(bytes, Charsets.UTF_8), AddressCodec.encode(signer.generateSignature()))
    }
}
