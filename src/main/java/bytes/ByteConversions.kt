package bytes

/** The bytes as lower-case hex, two digits a byte. */
val ByteArray.hex: String
    get() = joinToString("") { String.format("%02x", it) }

/** [value] as two bytes, high byte first. */
fun shortToBytes(value: Short): ByteArray =
    byteArrayOf(((value.toInt() shr 8) and 0xff).toByte(), (value.toInt() and 0xff).toByte())
