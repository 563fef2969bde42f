/*
 * Reads values in sequence from a fixed byte array, keeping a cursor in offset that each
 * successful read moves past what it consumed. readVarSlice chains the two main readers:
 * readVarInt decodes a length prefix and readSlice copies that many bytes. Reads share the one
 * offset, so results depend on call order, and a failed length check throws before offset moves.
 */
package bytes

import java.nio.ByteBuffer
import java.nio.ByteOrder

class ByteReader(val data: ByteArray) {
    var offset = 0

    fun readSlice(n: Int): ByteArray {
        if (offset + n > data.size) {
            throw IllegalArgumentException("Not enough data to read slice $n")
        }
        val slice = data.copyOfRange(offset, offset + n)
        offset += n
        return slice
    }

    fun readVarSlice(): ByteArray = readSlice(readVarInt())

    fun readVarInt(): Int {
        if (offset >= data.size) {
            throw IllegalArgumentException("Not enough data to read VarInt")
        }

        // Values below 253 fit in one byte; 253 and 254 prefix a 2- or 4-byte little-endian value
        val r = data.copyOfRange(offset, data.size)
        // toUByte keeps bytes such as 0xFD as 253 instead of the signed -3, so the range checks
        // below compare the unsigned prefix.
        val firstByte = r[0].toUByte().toInt()
        if(firstByte in 0..252){
            offset += 1
            return firstByte
        }
        if(firstByte == 253){
            offset += 3
            val cr = r.copyOfRange(1, 3)
            // Example: bytes FD 00 01 give offset +3 and the little-endian value 0x0100, that is
            // 256.
            return ByteBuffer.wrap(cr).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt()
        }
        if(firstByte == 254){
            offset += 5
            val cr = r.copyOfRange(1, 5)
            return ByteBuffer.wrap(cr).order(ByteOrder.LITTLE_ENDIAN).int
        }
        else {
            throw IllegalArgumentException("Unsupported VarInt value")
        }
    }

    /**
     * Returns the four raw bytes undecoded, leaving byte order to the caller.
     */
    fun readInt(): ByteArray {
        if (offset + 4 > data.size) {
            throw IllegalArgumentException("Not enough data to read int")
        }
        val cr = data.copyOfRange(offset, offset + 4)
        offset += 4
        return cr
    }
}
