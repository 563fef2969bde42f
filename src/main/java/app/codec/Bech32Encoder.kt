package app.codec

import app.support.Bech32

/** Bech32 encoding of whole bytes. */
object Bech32Encoder {
    /**
     * The data part (after "[hrp]1") of the Bech32 string of [hrp] and the 8-bit [data]: the data in
     * 5-bit groups followed by the checksum, which covers [hrp].
     */
    @JvmStatic
    fun encode(hrp: String, data: ByteArray): String =
        Bech32.encode(hrp, Bech32.convertBits(data, 8, 5, true)!!).substring(hrp.length + 1)
}
