/*
 * Builds the binary form of an XRP transaction, either for submission or for signing. Fields are
 * set on the builder, validateFields checks that the required ones are present, and serialize or
 * serializeForSigning writes them in a fixed order, each value after its field code. The signing
 * form starts with signingPrefix and leaves out the signature; the other form adds it.
 */
package app.xrp

import app.codec.BytesCodec
import bytes.ByteArrayBuilder
import app.support.HexUtils

/**
 * Checks that the value, read as unsigned, does not exceed 10^17 drops.
 */
fun checkDropLimit(value: Long) {
  // Reading the value as unsigned means a negative Long such as -1 becomes 2^64 - 1 and is
  // rejected rather than passing.
  if (value.toULong() > 100000000000000000UL) {
    throw IllegalArgumentException("XRP Amounts may not exceed %s drops (100B XRP, denominated in Drops)".format(100000000000000000))
  }
}

class XrpTransactionBuilder(val txType: TransactionType) {
  companion object {
    val signingPrefix: ByteArray = HexUtils.decode("53545800")

    val accountFieldCode: ByteArray = byteArrayOf(0x24.toByte())
    val destinationFieldCode: ByteArray = byteArrayOf(0x2e.toByte())
    val sequenceFieldCode: ByteArray = HexUtils.decode("201B")
    val amountFieldCode: ByteArray = HexUtils.decode("6140")
    val feeFieldCode: ByteArray = HexUtils.decode("6840")
    val publicKeyFieldCode: ByteArray = HexUtils.decode("7321")
    val signatureFieldCode: ByteArray = HexUtils.decode("74")
    val lastLedgerFieldCode: ByteArray = HexUtils.decode("8114")
    val tagFieldCode: ByteArray = HexUtils.decode("8314")

    /**
     * Writes the value most significant byte first, shifting from 48 down to 0, so seven bytes
     * come out: 1000 gives five zero bytes, then 0x03 and 0xE8.
     */
    fun encodeUint64(value: Long): ByteArray {
      return byteArrayOf(
        (value ushr 48 and 0xFF).toByte(),
        (value ushr 40 and 0xFF).toByte(),
        (value ushr 32 and 0xFF).toByte(),
        (value ushr 24 and 0xFF).toByte(),
        (value ushr 16 and 0xFF).toByte(),
        (value ushr 8 and 0xFF).toByte(),
        (value and 0xFF).toByte()
      )
    }
  }

  /**
   * These stay null until set. validateFields decides which must be present, and destination is
   * written only when set.
   */
  var account: UInt? = null
  var destination: UInt? = null
  var sequence: UInt? = null
  var amount: ULong? = null
  var fee: ULong? = null
  var publicKey: ByteArray? = null
  var signature: ByteArray? = null
  var networkId: ByteArray? = null
  var ticketSequence: ByteArray? = null

  fun serialize(): ByteArray {
    // Runs first, so each !! below reads a field it has already checked; signature is required
    // here too.
    validateFields(forSigning = false)

    val womCodecWriter = ByteArrayBuilder(ByteArray(0))

    //transaction type always comes first
    womCodecWriter.writeBytes(*txType.bytes)

    womCodecWriter.writeBytes(*BytesCodec.concat(accountFieldCode, HexUtils.toBytes(account!!)))

    destination?.let {
      womCodecWriter.writeBytes(*BytesCodec.concat(destinationFieldCode, HexUtils.toBytes(it)))
    }

    womCodecWriter.writeBytes(*sequenceFieldCode)

    womCodecWriter.writeBytes(*HexUtils.toBytes(sequence!!))

    // Only Payment writes an amount; AccountSet and AccountDelete go straight on to the fee.
    when (txType) {
      TransactionType.Payment -> {
        womCodecWriter.writeBytes(*BytesCodec.concat(amountFieldCode, encodeUint64(amount!!.toLong())))
      }

      TransactionType.AccountSet -> {
        // no amount field
      }

      TransactionType.AccountDelete -> {}
    }

    womCodecWriter.writeBytes(*BytesCodec.concat(feeFieldCode, encodeUint64(fee!!.toLong())))

    womCodecWriter.writeBytes(*BytesCodec.concat(publicKeyFieldCode, publicKey!!))

    // the signature field code is followed by the signature length
    val sig = signature!!
    // A 71-byte signature gives the field code followed by the single byte 71.
    val sig2 = signatureFieldCode + sig.size.toByte()
    womCodecWriter.writeBytes(*BytesCodec.concat(sig2, sig))

    // networkId follows lastLedgerFieldCode and ticketSequence follows tagFieldCode, both as raw
    // bytes with no length in front.
    womCodecWriter.writeBytes(*BytesCodec.concat(lastLedgerFieldCode, networkId!!))
    womCodecWriter.writeBytes(*BytesCodec.concat(tagFieldCode, ticketSequence!!))

    return womCodecWriter.toByteArray()
  }

  fun serializeForSigning(): ByteArray {
    validateFields(forSigning = true)

    val womCodecWriter = ByteArrayBuilder(ByteArray(0))

    womCodecWriter.writeBytes(*signingPrefix)

    //transaction type always comes first
    womCodecWriter.writeBytes(*txType.bytes)

    womCodecWriter.writeBytes(*BytesCodec.concat(accountFieldCode, HexUtils.toBytes(account!!)))

    destination?.let {
      womCodecWriter.writeBytes(*BytesCodec.concat(destinationFieldCode, HexUtils.toBytes(it)))
    }

    // Same field order as serialize, with sequence joined to its code in one write.
    womCodecWriter.writeBytes(*BytesCodec.concat(sequenceFieldCode, HexUtils.toBytes(sequence!!)))

    when (txType) {
      TransactionType.Payment -> {
        womCodecWriter.writeBytes(*BytesCodec.concat(amountFieldCode, encodeUint64(amount!!.toLong())))
      }

      TransactionType.AccountSet -> {
        // no amount field
      }

      TransactionType.AccountDelete -> {}
    }

    womCodecWriter.writeBytes(*BytesCodec.concat(feeFieldCode, encodeUint64(fee!!.toLong())))
    womCodecWriter.writeBytes(*BytesCodec.concat(publicKeyFieldCode, publicKey!!))
    womCodecWriter.writeBytes(*BytesCodec.concat(lastLedgerFieldCode, networkId!!))
    womCodecWriter.writeBytes(*BytesCodec.concat(tagFieldCode, ticketSequence!!))
    return womCodecWriter.toByteArray()
  }

  /**
   * requireNotNull throws IllegalArgumentException for the first missing field. amount is needed
   * only for Payment, and signature only when forSigning is false.
   */
  fun validateFields(forSigning: Boolean) {
    requireNotNull(account)
    requireNotNull(sequence)
    requireNotNull(fee)
    requireNotNull(publicKey)
    requireNotNull(networkId)
    requireNotNull(ticketSequence)

    when (txType) {
      TransactionType.Payment -> {
        requireNotNull(amount)
      }

      TransactionType.AccountSet -> { //has no special fields
      }

      TransactionType.AccountDelete -> {}
    }

    if (!forSigning) {
      requireNotNull(signature)
    }
  }
}
