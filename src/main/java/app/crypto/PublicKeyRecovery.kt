package app.crypto

import org.web3j.crypto.ECDSASignature
import org.web3j.crypto.Hash
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import java.math.BigInteger
import java.security.SignatureException

/** Recovers the public key that signed an Ethereum transaction. */
object PublicKeyRecovery {

    /**
     * The public key that made [signature] over the 32-byte [hash]. v is 27 or 28, or, for a
     * legacy transaction signed under EIP-155, chainId * 2 + 35 or 36.
     */
    @JvmStatic
    @Throws(SignatureException::class)
    fun recoverFromSignature(signature: Sign.SignatureData, hash: ByteArray, chainId: Long?): BigInteger {
        val v = Numeric.toBigInt(signature.v).toLong()
        val recId = if (v >= 35 && chainId != null) v - 35 - 2 * chainId else v - 27
        if (recId !in 0..3) throw SignatureException("Invalid signature v value: $v")
        val ecdsa = ECDSASignature(BigInteger(1, signature.r), BigInteger(1, signature.s))
        return Sign.recoverFromSignature(recId.toInt(), ecdsa, hash)
            ?: throw SignatureException("Could not recover a public key from the signature")
    }

    /** The public key that made [signature] over the Keccak-256 of the hex-encoded [message]. */
    @JvmStatic
    @Throws(SignatureException::class)
    fun recover(signature: Sign.SignatureData, message: String, chainId: Long?): BigInteger =
        recoverFromSignature(signature, Hash.sha3(Numeric.hexStringToByteArray(message)), chainId)
}
