package app.codec

/** Byte array helpers. */
object ByteArrays {

    /** All [parts] one after the other. */
    @JvmStatic
    fun concat(vararg parts: ByteArray): ByteArray {
        val result = ByteArray(parts.sumOf { it.size })
        var offset = 0
        for (part in parts) {
            part.copyInto(result, offset)
            offset += part.size
        }
        return result
    }

    /** The first [count] bytes of [bytes]. */
    @JvmStatic
    fun take(count: Int, bytes: ByteArray): ByteArray = bytes.copyOfRange(0, count)
}
