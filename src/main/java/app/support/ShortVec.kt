package app.support

/**
 * Solana's compact length prefix ("short vec"): the count is written 7 bits a byte, low bits
 * first, with the high bit set on every byte that has another after it (0 -> [0x00],
 * 127 -> [0x7f], 128 -> [0x80, 0x01], 300 -> [0xac, 0x02]).
 */
object ShortVec {

    @JvmStatic
    fun encodeLength(length: Int): ByteArray {
        val out = ArrayList<Byte>()
        var rest = length
        while (true) {
            var elem = rest and 0x7f
            rest = rest ushr 7
            if (rest == 0) {
                out.add(elem.toByte())
                break
            }
            elem = elem or 0x80
            out.add(elem.toByte())
        }
        return out.toByteArray()
    }
}
