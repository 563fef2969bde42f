package lc

import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import java.math.BigInteger

/**
 * A Tron TransferContract: [amount] sun from [ownerAddress] to [toAddress], both 21-byte
 * addresses (0x41 and the 20-byte account id).
 */
class TransferMessage(
    val ownerAddress: ByteArray,
    val toAddress: ByteArray,
    val amount: BigInteger
) : Contract {
    override val type: Int get() = CONTRACT_TYPE
    override val typeUrl: String get() = TYPE_URL

    /** The contract as protobuf: owner_address = 1, to_address = 2, amount = 3 (int64). */
    override fun encode(): ByteArray {
        val bytes = ByteArrayOutputStream()
        val output = CodedOutputStream.newInstance(bytes)
        output.writeByteArray(1, ownerAddress)
        output.writeByteArray(2, toAddress)
        output.writeInt64(3, amount.longValueExact())
        output.flush()
        return bytes.toByteArray()
    }

    companion object {
        /** ContractType.TransferContract. */
        const val CONTRACT_TYPE = 1

        const val TYPE_URL = "type.googleapis.com/protocol.TransferContract"
    }
}
