package tron

import app.support.AddressCodec

/** A Tron address is Base58Check of 21 bytes starting with 0x41 ("T..."). */
object TronAddressValidator {

    @JvmStatic
    fun isValid(address: String): Boolean {
        if (address.length != 34 || !address.startsWith("T")) return false
        val body = try {
            AddressCodec.decodeBase58(address)
        } catch (e: IllegalArgumentException) {
            return false
        }
        return body.size == 21 && (body[0].toInt() and 0xff) == 0x41
    }
}
