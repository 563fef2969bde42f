package app.tx

import addresses.AddressType

import app.crypto.PrivateKey
import bytes.ByteArrayBuilder as DispatchingHandler
import java.io.ByteArrayOutputStream

/**
 * Produces scriptSig for provided partialTx and privateKeys
 */
open class ScriptSigProducer {

    open val sighashType: Byte = SighashDefaults.DEFAULT.toByte()

    /**
     * Calculates script sig based on partialTx and provided private key.
     *
     * @param partialTx  partial transaction for which we are calculating script sig
     * @param privateKeyData       private key which will be used to create signature
     * @param addressType          address type for which locking script we are creating script sig
     *
     * @return bytes of script sig to verify spending of selected UTXO.
     */
    open fun buildScriptSig(partialTx: ByteArray, privateKeyData: PrivateKey, addressType: AddressType): ByteArray {
        val keyData = privateKeyData.keyData
        when (addressType) {
            AddressType.P2PKH -> {
                val serializer = DispatchingHandler(ByteArray(0))
                val pubKeyData = keyData.pubKey.bytes()
                val signature = keyData.sign(partialTx).encode()
                serializer.writeBytes(*signature.copyOf())
                serializer.writeBytes(sighashType)
                // signature plus sighash type is pushed with a one byte length prefix
                val signatureLength = (serializer.stream as ByteArrayOutputStream).size().toByte()
                // In 1..75 the length byte is itself the push opcode; sizes over 127 turn negative
                // in toByte and fail too.
                require(signatureLength in 1..75) { "Only one byte op size is supported." }
                serializer.prepend(signatureLength)
                val pubKeyLength = pubKeyData.size.toByte()
                require(pubKeyLength in 1..75) { "Only one byte op size is supported." }
                // A 33-byte compressed key is pushed as 0x21 followed by the key.
                serializer.writeBytes(pubKeyLength)
                serializer.writeBytes(*pubKeyData)
                return serializer.toByteArray2()
            }
            AddressType.P2SH -> {
                // pushes OP_0 <20-byte public key hash> as a single item
                val serializer = DispatchingHandler(ByteArray(0))
                val pubKeyHash = keyData.pubKeyHash()
                serializer.writeBytes(0x00)
                serializer.writeBytes(0x14)
                // copyOf(20) pads with zeros or truncates to exactly 20 bytes.
                serializer.writeBytes(*pubKeyHash.copyOf(20))
                // 22 bytes (0x00, 0x14, hash) give 0x16, so the scriptSig is 23 bytes pushing the
                // whole program as one item.
                val length = (serializer.stream as ByteArrayOutputStream).size().toByte()
                require(length in 1..75) { "Only one byte op size is supported." }
                serializer.prepend(length)
                return serializer.toByteArray2()
            }
            AddressType.P2WPKH -> {
                return ByteArray(0) // No script sig for P2WPKH
            }
            else -> throw IllegalArgumentException()
        }
    }
}
