/*
 * Adapts Timestamp values to the TimestampCodec interface: each method casts its Comparable
 * argument to Timestamp and hands off to that value's own checks and conversions. isInRange and
 * isEquivalentToLimit combine into the stricter isValidInRange, and toLongValue uses isInRange as
 * its guard. The companion object holds separate static helpers: list builder finishing, BIP32
 * extended key serialization with a checksum, little-endian long reading, hex decoding,
 * incremental UTF-8 validation and array slot clearing. None of them share state, and the UTF-8
 * functions are the only helpers that call one another.
 */
package app.codec

import app.bip32.ExtendedKey
import app.collections.ArrayListBuilder
import app.descriptors.Descriptor
import app.dispatch2.Duration
import app.dispatch2.Field
import app.dispatch2.Precision
import app.dispatch2.Span
import app.dispatch2.Timestamp
import app.model.ModelType
import app.net.NetParams
import app.net.ScriptType
import app.support.AddressCodec
import app.support.ByteBuffers
import app.support.CodecHelpers
import java.util.Collections

/**
 * Every override casts its argument with as, so a Comparable that is not a Timestamp fails with
 * ClassCastException before any check runs.
 */
class TimestampHelper() : TimestampCodec {

    override fun fromComparable(value: Comparable<*>): Span {
        return Span.fromTimestamp(value as Timestamp)
    }

    /**
     * Undefined values are never in range and zero always is. A nonzero value is rejected when its
     * scale reaches 21; otherwise it passes only if its duration fits in a Long.
     */
    fun isInRange(x: Any): Boolean {
        val source = x as Timestamp
        return if (source.isDefined()) {
            if (source.isZero()) {
                true
            } else if (source.scale.toDuration() >= Duration.fromLong(21L)) {
                false
            } else {
                source.toDuration().fitsInLong()
            }
        } else {
            false
        }
    }

    /**
     * With a negative scale, the value round-trips through its duration and must compare equal to
     * the result, so nothing is lost in the conversion. Any other scale passes at once, and
     * undefined values fail.
     */
    override fun isEquivalentToLimit(v: Comparable<*>): Boolean {
        val source = v as Timestamp
        return if (source.isDefined()) {
            if (source.scale.toDuration().signum() < 0) {
                val timestamp = Timestamp.fromDuration(source.toDuration())
                Timestamp.COMPARER.compareValues(source, timestamp) == 0
            } else {
                true
            }
        } else {
            false
        }
    }

    override fun getSpan(source: Comparable<*>): Duration = (source as Timestamp).toDuration()

    override fun cast(source: Comparable<*>): Timestamp = source as Timestamp

    override fun isFinite(source: Comparable<*>): Boolean {
        return (source as Timestamp).isFinite()
    }

    /**
     * isInRange runs first, so toLongExact is only reached for values already known to fit in a
     * Long.
     */
    override fun toLongValue(source: Comparable<*>): Long {
        val value = source as Timestamp
        if (!isInRange(source)) {
            throw ArithmeticException("This Object's value is out of range")
        }
        return value.toDuration().toLongExact()
    }

    /**
     * Returns 2 for special values, otherwise the sign: a negative value gives -1, zero gives 0
     * and a positive value gives 1.
     */
    override fun getPrecision(source: Comparable<*>): Int {
        val value = source as Timestamp
        return if (value.isSpecial()) {
            2
        } else {
            value.signum()
        }
    }

    override fun isSpecial(source: Comparable<*>): Boolean {
        return (source as Timestamp).isSpecial()
    }

    override fun getFieldValue(source: Comparable<*>): Field {
        val value = source as Timestamp
        return value.toField(Precision.SECOND)
    }

    /**
     * isInRange runs only when the limit check passes, so the result is true only when both hold.
     */
    override fun isValidInRange(source: Comparable<*>): Boolean {
        var flag = false
        if (isEquivalentToLimit(source)) {
            flag = isInRange(source)
        }
        return flag
    }



    companion object {

        /**
         * Calls checkIsMutable before setting the read-only flag. An empty builder is swapped for
         * the shared EMPTY instance, so callers must not rely on getting their own builder back.
         */
        @JvmStatic
        fun build(builder: List<*>): ArrayListBuilder<*> {
            val listBuilder = builder as ArrayListBuilder<*>
            listBuilder.checkIsMutable()
            listBuilder.isReadOnly = true
            return if (listBuilder.length <= 0) ArrayListBuilder.EMPTY else listBuilder
        }

        @JvmStatic
        fun newListBuilder(): ArrayListBuilder<Any?> {
            return ArrayListBuilder(null)
        }

        // Serializes the key as version | depth | parent fingerprint | child number | chain code | key,
        // followed by a 4-byte checksum, and encodes the result.
        @JvmStatic
        fun serializeExtendedKey(extendedKey: ExtendedKey, netParams: NetParams, scriptType: ScriptType): String {
            // 78 bytes is the BIP32 layout: 4 version, 1 depth, 4 fingerprint, 4 child number, 32
            // chain code and 33 key bytes.
            val bytes = ByteArray(78)
            // The ordinal of scriptType picks the version prefix: 0 gives xpub, 1 gives ypub and 2
            // gives zpub. Any other ordinal throws.
            val versionBytes = when (scriptType.ordinal) {
                0 -> netParams.xpubVersion()
                1 -> netParams.ypubVersion()
                2 -> netParams.zpubVersion()
                else -> throw NoWhenBranchMatchedException()
            }
            versionBytes.copyInto(bytes)
            // Depth goes at the fixed index 4, which assumes a 4-byte version prefix.
            bytes[4] = extendedKey.depth.toByte()
            var offset = versionBytes.size + 1
            val fingerprintBytes = CodecHelpers.intToBytes(extendedKey.parentFingerprint)
            fingerprintBytes.copyInto(bytes, offset)
            offset += fingerprintBytes.size
            val index = extendedKey.path.last().value
            // Int.MIN_VALUE is the hardened bit of the child index
            val indexBytes = CodecHelpers.intToBytes(if ((index and Int.MIN_VALUE) != 0) index or Int.MIN_VALUE else index)
            val childNumber = ByteBuffers.allocate(indexBytes.size).put(indexBytes).array()
            childNumber.copyInto(bytes, offset)
            offset += childNumber.size
            extendedKey.chainCode.copyInto(bytes, offset)
            offset += extendedKey.chainCode.size
            val key = extendedKey.key
            key.encoded().copyInto(bytes, offset)
            key.encoded()
            val checksum = CodecHelpers.checksumHash(bytes)
            // The first 4 bytes of the checksum hash go after the 78 payload bytes, giving 82
            // bytes in total before encoding.
            val withChecksum = ByteArray(82)
            bytes.copyInto(withChecksum)
            checksum.copyInto(withChecksum, 78, 0, 4)
            return AddressCodec.encode(withChecksum)
        }

        // Reads a little-endian long starting at offset.
        @JvmStatic
        fun readLongLe(offset: Int, bytes: ByteArray): Long {
            // Each byte is masked with 0xff so its sign is not extended into the higher bits. For
            // example, bytes ff 00 00 00 00 00 00 00 give 255, not -1.
            val low = (bytes[offset].toLong() and 0xffL) or
                ((bytes[offset + 1].toLong() and 0xffL) shl 8) or
                ((bytes[offset + 2].toLong() and 0xffL) shl 16) or
                ((bytes[offset + 3].toLong() and 0xffL) shl 24) or
                ((bytes[offset + 4].toLong() and 0xffL) shl 32) or
                ((bytes[offset + 5].toLong() and 0xffL) shl 40) or
                ((bytes[offset + 6].toLong() and 0xffL) shl 48)
            return ((bytes[offset + 7].toLong() and 0xffL) shl 56) or low
        }

        @JvmStatic
        fun hexToBytes(hex: String): ByteArray {
            // An odd-length string fails here, and its message is the input itself.
            require(hex.length % 2 == 0) { hex }
            val bytes = ByteArray(hex.length / 2)
            // Upper and lower case digits are both accepted. For example, "0aF3" decodes to the
            // bytes 0x0A and 0xF3, which are 10 and -13 as signed bytes.
            for (i in 0 until hex.length step 2) {
                val position = i / 2
                val high = when (val c = hex[i]) {
                    in '0'..'9' -> c - '0'
                    in 'A'..'F' -> c - 'A' + 10
                    in 'a'..'f' -> c - 'a' + 10
                    else -> throw IllegalArgumentException("'$c' is not a valid hex character")
                }
                val low = when (val c = hex[i + 1]) {
                    in '0'..'9' -> c - '0'
                    in 'A'..'F' -> c - 'A' + 10
                    in 'a'..'f' -> c - 'a' + 10
                    else -> throw IllegalArgumentException("'$c' is not a valid hex character")
                }
                bytes[position] = ((high shl 4) + low).toByte()
            }
            return bytes
        }

        // State of an unfinished UTF-8 sequence from its first two bytes, or -1 if malformed.
        @JvmStatic
        fun incompleteState(byte1: Int, byte2: Int): Int {
            // Works on signed bytes: byte1 <= -12 means a lead of at most 0xF4, and byte2 <= -65
            // means a continuation byte of at most 0xBF. Both are packed into one int, so for
            // example 0xE0 followed by 0xA0 gives 24544.
            return if (byte1 <= -12 && byte2 <= -65) byte1 xor (byte2 shl 8) else -1
        }

        // State of an unfinished UTF-8 sequence whose lead byte is at index - 1, or -1 if malformed.
        @JvmStatic
        fun incompleteStateAt(index: Int, bytes: ByteArray, limit: Int): Int {
            val byte1 = bytes[index - 1].toInt()
            // limit - index counts the bytes left after the lead. The callers only reach this with
            // 0, 1 or 2 left, so any other count is treated as impossible.
            return when (limit - index) {
                0 -> if (byte1 > -12) -1 else byte1
                1 -> incompleteState(byte1, bytes[index].toInt())
                2 -> {
                    val byte2 = bytes[index].toInt()
                    val byte3 = bytes[index + 1].toInt()
                    if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) byte2 shl 8 xor byte1 xor (byte3 shl 16) else -1
                }
                else -> throw AssertionError()
            }
        }

        @JvmStatic
        fun descriptor(modelType: ModelType): Descriptor {
            return Descriptor.DEFAULT
        }

        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> {
            return Collections.singletonList(element)
        }

        // Validates UTF-8 in bytes[start, limit): returns 0 when complete, -1 when malformed,
        // or the state of a trailing unfinished sequence.
        @JvmStatic
        fun partialIsValidUtf8(start: Int, bytes: ByteArray, limit: Int): Int {
            var index = start
            // Skips a leading run of ASCII bytes, which are non-negative, without entering the
            // multi-byte checks.
            while (index < limit && bytes[index] >= 0) {
                index++
            }
            if (index >= limit) {
                return 0
            }
            while (index < limit) {
                val byte1 = bytes[index++].toInt()
                if (byte1 >= 0) {
                    continue
                }
                // Leads below -32 are two-byte leads. Below -62, that is 0x80 to 0xC1, a lead is
                // either a continuation byte or an overlong form and is rejected. A lone lead at
                // the end is returned as the state.
                if (byte1 < -32) {
                    if (index >= limit) {
                        return byte1
                    }
                    if (byte1 < -62 || bytes[index++] > -65) {
                        return -1
                    }
                } else if (byte1 < -16) {
                    if (index >= limit - 1) {
                        return incompleteStateAt(index, bytes, limit)
                    }
                    val byte2 = bytes[index++].toInt()
                    // Rejects a missing continuation byte, overlong 0xE0 sequences whose second
                    // byte is under 0xA0, and 0xED sequences whose second byte is 0xA0 or more,
                    // which encode surrogates.
                    if (byte2 > -65 ||
                        (byte1 == -32 && byte2 < -96) ||
                        (byte1 == -19 && byte2 >= -96) ||
                        bytes[index++] > -65
                    ) {
                        return -1
                    }
                } else {
                    if (index >= limit - 2) {
                        return incompleteStateAt(index, bytes, limit)
                    }
                    val byte2 = bytes[index++].toInt()
                    // The shift expression is nonzero for overlong 0xF0 sequences and for
                    // sequences above U+10FFFF, so both are rejected together with bad
                    // continuation bytes.
                    if (byte2 > -65 ||
                        ((byte1 shl 28) + (byte2 + 112) shr 30) != 0 ||
                        bytes[index++] > -65 ||
                        bytes[index++] > -65
                    ) {
                        return -1
                    }
                }
            }
            // Reaching the end means every sequence was complete.
            return 0
        }

        @JvmStatic
        fun clearSlot(index: Int, array: Array<Any?>) {
            // Indices at or past the end of the array are ignored instead of throwing.
            if (index < array.size) {
                array[index] = null
            }
        }
    }
}
