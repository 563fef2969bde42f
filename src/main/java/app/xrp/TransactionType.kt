package app.xrp

/**
 * The XRP Ledger transaction types the builder writes. [bytes] is the TransactionType field as
 * serialized: its field id 0x12 followed by the type code as a big-endian UInt16.
 */
enum class TransactionType(code: Int) {
    Payment(0),
    AccountSet(3),
    AccountDelete(21);

    val bytes: ByteArray = byteArrayOf(0x12, (code shr 8 and 0xFF).toByte(), (code and 0xFF).toByte())
}
