package lc

import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import java.security.MessageDigest

/** The raw data of a Tron transaction, as [TransactionBuilder] builds it. */
class Transaction(
    val refBlockBytes: ByteArray,
    val refBlockHash: ByteArray,
    val expiration: Long,
    val timestamp: Long,
    val contract: Contract,
    /** The most sun a smart contract call may burn; 0 (left out) for other contracts. */
    val feeLimit: Long = 0
) {
    /**
     * The raw data as protobuf (Transaction.raw): ref_block_bytes = 1, ref_block_hash = 4,
     * expiration = 8, contract = 11, timestamp = 14, fee_limit = 18.
     */
    fun encode(): ByteArray {
        val bytes = ByteArrayOutputStream()
        val output = CodedOutputStream.newInstance(bytes)
        output.writeByteArray(1, refBlockBytes)
        output.writeByteArray(4, refBlockHash)
        output.writeInt64(8, expiration)
        output.writeByteArray(11, encodeContract())
        output.writeInt64(14, timestamp)
        if (feeLimit != 0L) output.writeInt64(18, feeLimit)
        output.flush()
        return bytes.toByteArray()
    }

    /** The SHA-256 of the raw data: the transaction id, and what the owner signs. */
    fun encodeBase(): ByteArray = MessageDigest.getInstance("SHA-256").digest(encode())

    /** Transaction.Contract: type = 1, parameter = 2 (a google.protobuf.Any of the contract). */
    private fun encodeContract(): ByteArray {
        val parameter = ByteArrayOutputStream()
        CodedOutputStream.newInstance(parameter).apply {
            writeString(1, contract.typeUrl)
            writeByteArray(2, contract.encode())
            flush()
        }
        val bytes = ByteArrayOutputStream()
        CodedOutputStream.newInstance(bytes).apply {
            writeEnum(1, contract.type)
            writeByteArray(2, parameter.toByteArray())
            flush()
        }
        return bytes.toByteArray()
    }
}
