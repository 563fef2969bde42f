/*
 * Parses a signed native segwit transaction with exactly one input and checks the spend the way a
 * node would. Tx reads the bytes field by field and asserts the fixed shape. outputs() hands back
 * what was paid. check() rebuilds the BIP-143 digest from the parsed fields plus the spent value
 * and key hash the caller supplies, then verifies the witness signature over it on secp256k1.
 */
package app.send2

import app.support.HexUtils
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.sec.SECNamedCurves
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.signers.ECDSASigner
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.web3j.crypto.Hash
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Reads a signed one-input native segwit transaction, as its network's nodes would check it. */
object SpentOutput {

    /**
     * Every count and length is read as a single byte, so only transactions with fewer than 128
     * outputs, witness items and script bytes parse.
     */
    private class Tx(bytes: ByteArray) {
        val buffer: ByteBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        /**
         * The marker and flag bytes 00 01, read as a little-endian short, give 0x0100.
         */
        val version = buffer.int.also { assertEquals(0x0100, buffer.short.toInt() and 0xffff) }
        /**
         * Exactly one input, and its scriptSig must be empty (length 0), as native segwit
         * requires.
         */
        val outpoint = ByteArray(36).also { assertEquals(1, buffer.get().toInt()); buffer.get(it); assertEquals(0, buffer.get().toInt()) }
        val sequence = buffer.int
        val outputs = List(buffer.get().toInt()) {
            val value = buffer.long
            value to ByteArray(buffer.get().toInt()).also { buffer.get(it) }
        }
        val witness = List(buffer.get().toInt()) { ByteArray(buffer.get().toInt()).also { buffer.get(it) } }
        /**
         * No bytes may follow the lock time, so trailing data fails the parse.
         */
        val lockTime = buffer.int.also { assertEquals(0, buffer.remaining()) }
    }

    /** The outputs of [tx]: each value in satoshi and its locking script in hex. */
    fun outputs(tx: ByteArray): List<Pair<Long, String>> = Tx(tx).outputs.map { it.first to HexUtils.encode(it.second) }

    /**
     * Checks that [tx] spends output [index] of [txid] holding [value] satoshi, locked to the key
     * hash [program], with that key's valid SIGHASH_ALL signature (BIP-143).
     */
    fun check(tx: ByteArray, txid: String, index: Int, value: Long, program: String) {
        val read = Tx(tx)
        // The txid is given in display order, which is byte-reversed, and the index follows as 4
        // little-endian bytes; index 1 gives 01 00 00 00.
        assertArrayEquals(HexUtils.decode(txid).reversedArray() + le(index, 4), read.outpoint)
        val (signature, publicKey) = read.witness
        assertEquals(program, HexUtils.encode(Hash.sha256hash160(publicKey)))
        assertEquals(1, signature.last().toInt())
        // Serializes each output as an 8-byte value, a length byte and the script, the input to
        // hashOutputs.
        val outs = read.outputs.fold(ByteArray(0)) { all, (v, script) -> all + le(v, 8) + byteArrayOf(script.size.toByte()) + script }
        // The script code is the P2PKH script built from the program, and the final 1 is
        // SIGHASH_ALL.
        val preimage = le(read.version.toLong(), 4) + sha256d(read.outpoint) + sha256d(le(read.sequence.toLong(), 4)) +
            read.outpoint + HexUtils.decode("1976a914${program}88ac") + le(value, 8) + le(read.sequence.toLong(), 4) +
            sha256d(outs) + le(read.lockTime.toLong(), 4) + le(1, 4)
        // Drops the trailing sighash byte so only the DER sequence of r and s remains.
        val der = ASN1Sequence.getInstance(signature.copyOf(signature.size - 1))
        val curve = SECNamedCurves.getByName("secp256k1").let { ECDomainParameters(it.curve, it.g, it.n, it.h) }
        val verifier = ECDSASigner().apply { init(false, ECPublicKeyParameters(curve.curve.decodePoint(publicKey), curve)) }
        assertTrue(
            "the input's signature verifies",
            verifier.verifySignature(
                sha256d(preimage), (der.getObjectAt(0) as ASN1Integer).value, (der.getObjectAt(1) as ASN1Integer).value
            )
        )
    }

    private fun sha256d(bytes: ByteArray) = Hash.sha256(Hash.sha256(bytes))

    /**
     * Least significant byte first; le(0x0100, 4) gives 00 01 00 00.
     */
    private fun le(value: Long, size: Int) = ByteArray(size) { (value shr (8 * it)).toByte() }

    private fun le(value: Int, size: Int) = le(value.toLong(), size)
}
