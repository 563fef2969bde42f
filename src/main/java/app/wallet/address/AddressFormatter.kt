package app.wallet.address

import app.support.AddressCodec
import app.support.Bech32

/**
 * Writes [address] in one of its two forms: [format] 0 is the cash format
 * ("prefix:" + base32 of the version byte and hash, with a 40-bit checksum), 1 the legacy base58
 * format.
 */
class AddressFormatter(private val address: CashAddress, private val format: Int) : () -> String {

    override fun invoke(): String = when (format) {
        0 -> cashFormat()
        1 -> AddressCodec.encode(address.network.legacyVersion(), address.hash)
        else -> throw IllegalArgumentException("Unknown address format $format")
    }

    private fun cashFormat(): String {
        val prefix = address.network.cashPrefix()
        val payload = Bech32.convertBits(byteArrayOf(address.network.cashVersion().toByte()) + address.hash, 8, 5, true)!!
        val checked = IntArray(prefix.length + 1 + payload.size + CHECKSUM_LENGTH)
        prefix.forEachIndexed { i, c -> checked[i] = c.code and 0x1f }
        payload.forEachIndexed { i, v -> checked[prefix.length + 1 + i] = v.toInt() }
        val mod = AddressDecoder.polymod(checked)
        val text = StringBuilder(prefix).append(':')
        payload.forEach { text.append(CHARSET[it.toInt()]) }
        for (i in 0 until CHECKSUM_LENGTH) text.append(CHARSET[((mod ushr (5 * (CHECKSUM_LENGTH - 1 - i))) and 0x1f).toInt()])
        return text.toString()
    }

    private companion object {
        const val CHARSET = "qpzry9x8gf2tvdw0s3jn54khce6mua7l"
        const val CHECKSUM_LENGTH = 8
    }
}
