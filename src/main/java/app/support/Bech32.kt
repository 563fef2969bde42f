package app.support

/**
 * Bech32 (BIP-173) and Bech32m (BIP-350) text: a human-readable part, the separator '1', the data
 * as 5-bit values and a six-character checksum.
 */
object Bech32 {

    private const val CHARSET = "qpzry9x8gf2tvdw0s3jn54khce6mua7l"
    private const val BECH32_CONST = 1
    private const val BECH32M_CONST = 0x2bc830a3

    /** A decoded string: its human-readable part, its 5-bit data and whether it is Bech32m. */
    class Decoded(val hrp: String, val data: ByteArray, val isBech32m: Boolean)

    /** The Bech32 string of [hrp] and the 5-bit [values]. */
    @JvmStatic
    fun encode(hrp: String, values: ByteArray): String {
        val checksum = createChecksum(hrp, values, BECH32_CONST)
        val sb = StringBuilder(hrp.length + 1 + values.size + checksum.size)
        sb.append(hrp).append('1')
        for (v in values + checksum) sb.append(CHARSET[v.toInt()])
        return sb.toString()
    }

    /**
     * Decodes [text]; returns null when its characters, case, separator or checksum are wrong.
     * [maxLength] is 90 for segwit addresses; Cardano addresses are longer.
     */
    @JvmStatic
    @JvmOverloads
    fun decode(text: String, maxLength: Int = 90): Decoded? {
        if (text.length < 8 || text.length > maxLength) return null
        if (text.lowercase() != text && text.uppercase() != text) return null
        val lower = text.lowercase()
        val pos = lower.lastIndexOf('1')
        if (pos < 1 || pos + 7 > lower.length) return null
        val hrp = lower.substring(0, pos)
        if (hrp.any { it.code < 33 || it.code > 126 }) return null
        val values = ByteArray(lower.length - pos - 1)
        for (i in values.indices) {
            val d = CHARSET.indexOf(lower[pos + 1 + i])
            if (d < 0) return null
            values[i] = d.toByte()
        }
        val check = polymod(expandHrp(hrp) + values)
        val bech32m = when (check) {
            BECH32_CONST -> false
            BECH32M_CONST -> true
            else -> return null
        }
        return Decoded(hrp, values.copyOfRange(0, values.size - 6), bech32m)
    }

    /** Regroups [data] from [fromBits]-bit to [toBits]-bit values; null when the padding is not allowed. */
    @JvmStatic
    fun convertBits(data: ByteArray, fromBits: Int, toBits: Int, pad: Boolean): ByteArray? {
        var acc = 0
        var bits = 0
        val out = ArrayList<Byte>()
        val maxv = (1 shl toBits) - 1
        for (b in data) {
            val value = b.toInt() and 0xff
            if (value shr fromBits != 0) return null
            acc = (acc shl fromBits) or value
            bits += fromBits
            while (bits >= toBits) {
                bits -= toBits
                out.add(((acc shr bits) and maxv).toByte())
            }
        }
        if (pad) {
            if (bits > 0) out.add(((acc shl (toBits - bits)) and maxv).toByte())
        } else if (bits >= fromBits || ((acc shl (toBits - bits)) and maxv) != 0) {
            return null
        }
        return out.toByteArray()
    }

    /**
     * True when [address] is a segwit address with human-readable part [hrp]: witness version 0
     * with a 20- or 32-byte program in Bech32, or version 1 to 16 with 2 to 40 bytes in Bech32m.
     */
    @JvmStatic
    fun isSegwitAddress(hrp: String, address: String): Boolean {
        val decoded = decode(address) ?: return false
        if (decoded.hrp != hrp || decoded.data.isEmpty()) return false
        val version = decoded.data[0].toInt()
        if (version > 16) return false
        val program = convertBits(decoded.data.copyOfRange(1, decoded.data.size), 5, 8, false) ?: return false
        if (program.size < 2 || program.size > 40) return false
        return if (version == 0) {
            !decoded.isBech32m && (program.size == 20 || program.size == 32)
        } else {
            decoded.isBech32m
        }
    }

    private fun expandHrp(hrp: String): ByteArray {
        val out = ByteArray(hrp.length * 2 + 1)
        for (i in hrp.indices) {
            out[i] = (hrp[i].code shr 5).toByte()
            out[i + hrp.length + 1] = (hrp[i].code and 31).toByte()
        }
        return out
    }

    private fun polymod(values: ByteArray): Int {
        val gen = intArrayOf(0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3)
        var chk = 1
        for (v in values) {
            val top = chk ushr 25
            chk = ((chk and 0x1ffffff) shl 5) xor (v.toInt() and 0xff)
            for (i in 0 until 5) if ((top shr i) and 1 == 1) chk = chk xor gen[i]
        }
        return chk
    }

    private fun createChecksum(hrp: String, values: ByteArray, const: Int): ByteArray {
        val mod = polymod(expandHrp(hrp) + values + ByteArray(6)) xor const
        return ByteArray(6) { i -> ((mod shr (5 * (5 - i))) and 31).toByte() }
    }
}
