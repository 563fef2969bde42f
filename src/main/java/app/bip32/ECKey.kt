package app.bip32

import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Sign
import java.math.BigInteger

/** A secp256k1 private key that signs 32-byte digests. */
class ECKey(privateKey: ByteArray) {

    /** The key pair, for signers that take it whole (web3j's Credentials). */
    val keyPair: ECKeyPair = ECKeyPair.create(BigInteger(1, privateKey))

    /** A recoverable signature of [digest], which is signed as given (not hashed again). */
    fun sign(digest: ByteArray): ECDSASignature {
        val data = Sign.signMessage(digest, keyPair, false)
        return ECDSASignature(data.r, data.s, data.v[0])
    }

    /** r and s (32 bytes each) and the recovery byte v (27 or 28). */
    class ECDSASignature(val r: ByteArray, val s: ByteArray, val v: Byte) {
        /** r, s and v in one 65-byte array. */
        fun bytes(): ByteArray = r + s + byteArrayOf(v)
    }
}
