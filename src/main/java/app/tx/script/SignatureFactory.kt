package app.tx.script

import app.bip32.HdKey

/** Signs Bitcoin Cash transaction digests. */
class SignatureFactory {

    /** [key]'s DER signature of [digest] followed by the SIGHASH_ALL | FORKID byte. */
    fun sign(key: HdKey, digest: ByteArray): ByteArray = key.sign(digest) + SIGHASH_ALL_FORKID.toByte()

    companion object {
        const val SIGHASH_ALL_FORKID = 0x41
    }
}
