package app.support

import java.nio.ByteBuffer

/** Byte buffers in Java's default (big-endian) order. */
object ByteBuffers {

    @JvmStatic
    fun allocate(capacity: Int): ByteBuffer = ByteBuffer.allocate(capacity)
}
