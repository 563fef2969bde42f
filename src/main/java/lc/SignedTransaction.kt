package lc

import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream

/** A Tron transaction with its owner's signature, ready to broadcast. */
class SignedTransaction(val signer: Transaction, val signature: ByteArray) {

    /** The whole transaction as protobuf: raw_data = 1, signature = 2. */
    fun encode(): ByteArray {
        val bytes = ByteArrayOutputStream()
        val output = CodedOutputStream.newInstance(bytes)
        output.writeByteArray(1, signer.encode())
        output.writeByteArray(2, signature)
        output.flush()
        return bytes.toByteArray()
    }
}
