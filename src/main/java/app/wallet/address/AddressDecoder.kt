package app.wallet.address

import app.wallet.exception.AddressFormatException

/**
 * Decodes Bitcoin Cash addresses in cash format ("bitcoincash:qp3w..." or the part after the
 * colon): base32 characters, a version byte, the hash, and a 40-bit checksum over the prefix and
 * the payload.
 */
object AddressDecoder {

    private const val CHARSET = "qpzry9x8gf2tvdw0s3jn54khce6mua7l"
    private const val DEFAULT_PREFIX = "bitcoincash"
    private const val CHECKSUM_LENGTH = 8

    /**
     * The hash [address] carries (without its version byte). The prefix is the one before a
     * colon, else "bitcoincash". Throws [AddressFormatException] when the address is not valid.
     */
    @JvmStatic
    fun decode(address: String): ByteArray {
        val colon = address.lastIndexOf(':')
        val prefix = if (colon >= 0) address.substring(0, colon) else DEFAULT_PREFIX
        val payload = if (colon >= 0) address.substring(colon + 1) else address
        if (payload.length <= CHECKSUM_LENGTH) throw AddressFormatException("Address too short: $address")
        val lower = payload.lowercase()
        if (lower != payload && payload.uppercase() != payload) throw AddressFormatException("Mixed case: $address")
        val values = IntArray(lower.length) { i ->
            val v = CHARSET.indexOf(lower[i])
            if (v < 0) throw AddressFormatException("Invalid character '${lower[i]}' in $address")
            v
        }
        val checked = IntArray(prefix.length + 1 + values.size)
        prefix.lowercase().forEachIndexed { i, c -> checked[i] = c.code and 0x1f }
        values.copyInto(checked, prefix.length + 1)
        if (polymod(checked) != 0L) throw AddressFormatException("Invalid checksum: $address")
        val bytes = convertBits(values.copyOfRange(0, values.size - CHECKSUM_LENGTH))
        if (bytes.isEmpty()) throw AddressFormatException("No payload: $address")
        return bytes.copyOfRange(1, bytes.size)
    }

    internal fun polymod(values: IntArray): Long {
        var c = 1L
        for (d in values) {
            val c0 = (c ushr 35).toInt()
            c = ((c and 0x07ffffffffL) shl 5) xor d.toLong()
            if (c0 and 0x01 != 0) c = c xor 0x98f2bc8e61L
            if (c0 and 0x02 != 0) c = c xor 0x79b76d99e2L
            if (c0 and 0x04 != 0) c = c xor 0xf33e5fb3c4L
            if (c0 and 0x08 != 0) c = c xor 0xae2eabe2a8L
            if (c0 and 0x10 != 0) c = c xor 0x1e4f43e470L
        }
        return c xor 1L
    }

    /** 5-bit groups to bytes; the padding bits at the end must be zero. */
    private fun convertBits(values: IntArray): ByteArray {
        var acc = 0
        var bits = 0
        val out = ArrayList<Byte>()
        for (v in values) {
            acc = (acc shl 5) or v
            bits += 5
            while (bits >= 8) {
                bits -= 8
                out.add(((acc shr bits) and 0xff).toByte())
            }
        }
        if (bits >= 5 || ((acc shl (8 - bits)) and 0xff) != 0) throw AddressFormatException("Invalid padding")
        return out.toByteArray()
    }
}
