/*
 * Small helpers that share no state: Koin registrations keyed by a string built from a class's
 * full name, a null check that throws with a message the caller supplies, byte escaping, byte
 * ordering, a double SHA-256 and an expiry check. The object is also a Long mapper whose apply
 * returns 9 minus its input.
 */
package app.support

import injection2.JsonAdapterEntry
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.reown.android.internal.common.model.Expiry
import com.reown.android.internal.utils.Time
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import func.ThrowingFunction
import mapping.Mapper
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.ext.getFullName

object CodecHelpers : Mapper<Long, Long>, ThrowingFunction<Long, Long> {
    
    fun Module.registerKeyedValue(default: String?, value: KClass<*>) {
        val typeName = value.getFullName()
        // The qualifier joins default and the type's full name with an underscore; a null default
        // is interpolated as the text null.
        single(named("${default}_$typeName")) { default to value }
    }
    
    fun <T> Module.registerAdapter(adapterType: Class<T>, adapter: (Moshi) -> JsonAdapter<T>) {
        val entry = JsonAdapterEntry(adapterType, adapter)
        // The qualifier is the entry's toString(), so two adapters get different names only if
        // their entries print differently.
        single(named(entry.toString())) { entry }
    }
    
    fun Module.registerValue(value: KClass<*>) {
        val type = value.getFullName()
        single(named("key_$type")) { value }
    }

    fun <T> requireNonNull(effectiveConfig: T?, resolvedMergedCacheConfig: String?) {
        if (effectiveConfig == null) {
            throw NullPointerException(resolvedMergedCacheConfig)
        }
    }
    
    fun escapeBytes(input: ByteString): String {
        val builder = StringBuilder(input.size())

        for (index in 0 until input.size()) {
            val byteValue = input.byteAt(index)
            // Byte is signed, so values 0x80 to 0xFF arrive negative; like control bytes below
            // 0x20 that have no named escape, they fall to the octal branch.
            when (byteValue.toInt()) {
                0x22 -> builder.append("\\\"")
                0x27 -> builder.append("\\\'")
                0x5C -> builder.append("\\\\")
                0x07 -> builder.append("\\a")
                0x08 -> builder.append("\\b")
                0x09 -> builder.append("\\t")
                0x0A -> builder.append("\\n")
                0x0B -> builder.append("\\v")
                0x0C -> builder.append("\\f")
                0x0D -> builder.append("\\r")
                else -> if (byteValue >= 0x20 && byteValue <= 0x7E) {
                    builder.append(byteValue.toInt().toChar())
                } else {
                    // Non-printable bytes become a three-digit octal escape
                    builder.append('\\')
                    // Only the low eight bits are encoded: byte 0x80 (-128) gives the digits 2, 0,
                    // 0, so \200, and 0x01 gives \001.
                    builder.append((((byteValue.toInt() ushr 6) and 0x3) + '0'.code).toChar())
                    builder.append((((byteValue.toInt() ushr 3) and 0x7) + '0'.code).toChar())
                    builder.append(((byteValue.toInt() and 0x7) + '0'.code).toChar())
                }
            }
        }
        return builder.toString()
    }

    /**
     * The comparison is strict, so an expiry equal to the current second already counts as
     * expired.
     */
    fun Expiry.isNotExpired(): Boolean = seconds > Time.getCurrentTimeInSeconds()

    /**
     * Multi-byte puts store the low byte first, e.g. putInt(1) writes 01 00 00 00.
     */
    fun allocateLittleEndian(length: Int): ByteBuffer =
        ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN)

    /** The four bytes of [value], most significant first. */
    fun intToBytes(value: Int): ByteArray = ByteBuffer.allocate(Int.SIZE_BYTES).putInt(value).array()

    /** SHA-256 applied twice; its first four bytes are the Base58Check checksum of [input]. */
    fun checksumHash(input: ByteArray): ByteArray {
        val sha256 = java.security.MessageDigest.getInstance("SHA-256")
        // The inner digest call completes and resets the same MessageDigest, so reusing it for the
        // outer hash starts from a clean state.
        return sha256.digest(sha256.digest(input))
    }

    /**
     * Example: apply(3) returns 6 and apply(10) returns -1.
     */
    override fun apply(value: Long): Long = 9L - value
}
