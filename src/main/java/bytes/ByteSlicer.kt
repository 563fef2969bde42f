package bytes

/** Ranges of byte arrays. */
object ByteSlicer {

    /** The bytes of [bytes] from [from] (inclusive) to [to] (exclusive). */
    @JvmStatic
    fun slice(from: Int, bytes: ByteArray, to: Int): ByteArray = bytes.copyOfRange(from, to)
}
