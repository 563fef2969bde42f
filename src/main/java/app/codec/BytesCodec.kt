package app.codec

import java.util.Arrays

/** Joins and cuts byte arrays for the transaction serializers. */
object BytesCodec {

    /** [first] followed by [second]. */
    @JvmStatic
    fun concat(first: ByteArray, second: ByteArray): ByteArray = first + second

    /**
     * The bytes of [bytes] from [from] (inclusive) to [to] (exclusive); positions past the end of
     * [bytes] are filled with zeros, so the result is always `to - from` bytes long.
     */
    @JvmStatic
    fun pad(from: Int, bytes: ByteArray, to: Int): ByteArray = Arrays.copyOfRange(bytes, from, to)
}
