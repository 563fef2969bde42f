/*
 * ByteBuffer helpers that work at absolute offsets and leave the caller's position and limit
 * unchanged: copyBytes copies a range between buffers, and slice returns a view of a range.
 */
package buffers

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

val EMPTY: ByteBuffer = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN)

fun copyBytes(buffer: ByteBuffer, destination: ByteBuffer, srcOffset: Int, length: Int, destOffset: Int) {
    // Copy straight between the backing arrays when both buffers expose writable ones
    if (buffer.hasArray() && destination.hasArray()
            && !buffer.isReadOnly && !destination.isReadOnly) {
        // Offsets are relative to each buffer's start, so arrayOffset is added for buffers that
        // are themselves slices.
        System.arraycopy(
                buffer.array(),
                buffer.arrayOffset() + srcOffset,
                destination.array(),
                destination.arrayOffset() + destOffset,
                length
        )
        return
    }

    // Duplicates share content but carry their own position and limit, so the original buffers
    // keep theirs.
    val buffer1 = buffer.duplicate()
    (buffer1 as Buffer).position(srcOffset)
    (buffer1 as Buffer).limit(srcOffset + length)

    val buffer2 = destination.duplicate()
    (buffer2 as Buffer).position(destOffset)
    buffer2.put(buffer1)
}

fun ByteBuffer.slice(index: Int, length: Int): ByteBuffer {
    val buffer1 = duplicate()
    (buffer1 as Buffer).position(index)
    (buffer1 as Buffer).limit(index + length)
    return buffer1.slice()
}
