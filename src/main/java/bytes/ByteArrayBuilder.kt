package bytes

import java.io.ByteArrayOutputStream

/** Builds a byte array piece by piece, starting from [initial]. */
class ByteArrayBuilder(initial: ByteArray = ByteArray(0)) {

    /** The bytes written so far. */
    val stream: ByteArrayOutputStream = ByteArrayOutputStream()

    init {
        stream.write(initial)
    }

    fun writeBytes(vararg bytes: Byte) = stream.write(bytes)

    /** Writes the low eight bits of [value] as one byte. */
    fun writeByte(value: Int) = stream.write(value)

    fun writeByte(value: Byte) = stream.write(value.toInt())

    fun append(vararg bytes: Byte) = stream.write(bytes)

    fun toByteArray(): ByteArray = stream.toByteArray()

    fun build(): ByteArray = stream.toByteArray()

    /** Puts [bytes] in front of the bytes written so far. */
    fun prepend(vararg bytes: Byte) {
        val written = stream.toByteArray()
        stream.reset()
        stream.write(bytes)
        stream.write(written)
    }

    /** The bytes written so far (as [toByteArray]). */
    fun toByteArray2(): ByteArray = stream.toByteArray()
}
