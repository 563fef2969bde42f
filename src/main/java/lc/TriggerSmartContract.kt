package lc

import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream

/**
 * A Tron TriggerSmartContract: a call from [ownerAddress] of the contract at [contractAddress]
 * (both 21-byte addresses) with the ABI call [data], sending no TRX.
 */
class TriggerSmartContract(
    val ownerAddress: ByteArray,
    val contractAddress: ByteArray,
    val data: ByteArray
) : Contract {
    override val type: Int get() = CONTRACT_TYPE
    override val typeUrl: String get() = TYPE_URL

    /** The contract as protobuf: owner_address = 1, contract_address = 2, data = 4. */
    override fun encode(): ByteArray {
        val bytes = ByteArrayOutputStream()
        val output = CodedOutputStream.newInstance(bytes)
        output.writeByteArray(1, ownerAddress)
        output.writeByteArray(2, contractAddress)
        output.writeByteArray(4, data)
        output.flush()
        return bytes.toByteArray()
    }

    companion object {
        /** ContractType.TriggerSmartContract. */
        const val CONTRACT_TYPE = 31

        const val TYPE_URL = "type.googleapis.com/protocol.TriggerSmartContract"
    }
}
