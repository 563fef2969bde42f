package tonblock

import java.util.Base64

/**
 * A TON account address: the [workchain] and the 32-byte [hash] of the account's state init.
 * It is written either raw ("0:" and 64 hex digits) or user-friendly: 36 bytes (flags, workchain,
 * hash, CRC16 of the first 34) in 48 base64 characters.
 */
class TonAddress(val workchain: Int, val hash: ByteArray) {

    init {
        require(hash.size == 32) { "Address hash must be 32 bytes, got ${hash.size}" }
    }

    override fun equals(other: Any?): Boolean =
        other is TonAddress && workchain == other.workchain && hash.contentEquals(other.hash)

    override fun hashCode(): Int = 31 * workchain + hash.contentHashCode()

    override fun toString(): String = format(this)

    companion object {
        private const val BOUNCEABLE_TAG = 0x11
        private const val NON_BOUNCEABLE_TAG = 0x51
        private const val TEST_ONLY_FLAG = 0x80

        /** Reads a raw or user-friendly (standard or URL-safe base64) address; throws on anything else. */
        @JvmStatic
        fun parse(address: String): TonAddress {
            if (address.contains(':')) {
                val parts = address.split(':')
                require(parts.size == 2 && parts[1].length == 64) { "Invalid raw address: $address" }
                return TonAddress(parts[0].toInt(), hexToBytes(parts[1]))
            }
            require(address.length == 48) { "Invalid user-friendly address length: $address" }
            val bytes = Base64.getDecoder().decode(address.replace('-', '+').replace('_', '/'))
            require(bytes.size == 36) { "Invalid user-friendly address: $address" }
            val tag = bytes[0].toInt() and 0xFF and TEST_ONLY_FLAG.inv()
            require(tag == BOUNCEABLE_TAG || tag == NON_BOUNCEABLE_TAG) { "Unknown address tag: $tag" }
            val crc = crc16(bytes, 34)
            require(
                (bytes[34].toInt() and 0xFF) == crc shr 8 && (bytes[35].toInt() and 0xFF) == crc and 0xFF
            ) { "Address checksum does not match: $address" }
            return TonAddress(bytes[1].toInt(), bytes.copyOfRange(2, 34))
        }

        /** The user-friendly form: URL-safe base64, bounceable unless told otherwise, for the main network. */
        @JvmStatic
        @JvmOverloads
        fun format(
            address: TonAddress,
            urlSafe: Boolean = true,
            bounceable: Boolean = true,
            testOnly: Boolean = false
        ): String {
            val bytes = ByteArray(36)
            var tag = if (bounceable) BOUNCEABLE_TAG else NON_BOUNCEABLE_TAG
            if (testOnly) tag = tag or TEST_ONLY_FLAG
            bytes[0] = tag.toByte()
            bytes[1] = address.workchain.toByte()
            address.hash.copyInto(bytes, 2)
            val crc = crc16(bytes, 34)
            bytes[34] = (crc shr 8).toByte()
            bytes[35] = crc.toByte()
            val encoder = if (urlSafe) Base64.getUrlEncoder() else Base64.getEncoder()
            return encoder.encodeToString(bytes)
        }

        /** CRC-16/XMODEM (polynomial 0x1021, initial value 0) of the first [length] bytes. */
        private fun crc16(bytes: ByteArray, length: Int): Int {
            var crc = 0
            for (i in 0 until length) {
                crc = crc xor ((bytes[i].toInt() and 0xFF) shl 8)
                repeat(8) {
                    crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
                }
                crc = crc and 0xFFFF
            }
            return crc
        }

        private fun hexToBytes(hex: String): ByteArray =
            ByteArray(hex.length / 2) { ((hexDigit(hex[2 * it]) shl 4) + hexDigit(hex[2 * it + 1])).toByte() }

        private fun hexDigit(c: Char): Int {
            val digit = Character.digit(c, 16)
            require(digit >= 0) { "Invalid hex digit in raw address: $c" }
            return digit
        }
    }
}
