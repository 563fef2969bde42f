package ripple

import app.wallet7.RippleAddressValidator
import org.bouncycastle.crypto.digests.RIPEMD160Digest
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.Sign
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.MessageDigest

/**
 * The XRP account of a recovery phrase: the secp256k1 key at m/44'/144'/0'/0/0, its compressed
 * public key, its account id (RIPEMD-160 of the key's SHA-256) and its address.
 */
class XrpKeys(mnemonic: String) {

    private val key: ECKeyPair = Bip32ECKeyPair.deriveKeyPair(
        Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(mnemonic, "")), PATH
    )

    val publicKey: ByteArray = Sign.publicPointFromPrivate(key.privateKey).getEncoded(true)

    val accountId: ByteArray = RIPEMD160Digest().run {
        val sha = MessageDigest.getInstance("SHA-256").digest(publicKey)
        update(sha, 0, sha.size)
        ByteArray(digestSize).also { doFinal(it, 0) }
    }

    val address: String = RippleAddressValidator.encode(accountId)

    /** The DER signature (low S) of the first half of [data]'s SHA-512, as the ledger checks it. */
    fun sign(data: ByteArray): ByteArray {
        val signature = key.sign(sha512Half(data))
        return der(signature.r, signature.s)
    }

    companion object {
        private val PATH = intArrayOf(
            44 or Bip32ECKeyPair.HARDENED_BIT, 144 or Bip32ECKeyPair.HARDENED_BIT, 0 or Bip32ECKeyPair.HARDENED_BIT, 0, 0
        )

        /** The first 32 bytes of [data]'s SHA-512: the ledger's hash of what is signed and of transactions. */
        fun sha512Half(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-512").digest(data).copyOf(32)

        private fun der(r: BigInteger, s: BigInteger): ByteArray {
            val parts = ByteArrayOutputStream()
            for (value in listOf(r, s)) {
                val bytes = value.toByteArray()
                parts.write(0x02)
                parts.write(bytes.size)
                parts.write(bytes)
            }
            return byteArrayOf(0x30, parts.size().toByte()) + parts.toByteArray()
        }
    }
}
