package litecoin

import app.support.AddressCodec
import app.support.Bech32

/**
 * Litecoin mainnet addresses: Base58Check P2PKH ("L..."), P2SH ("M..." or the older "3..."), or
 * segwit ("ltc1...").
 */
object LitecoinAddressValidator {

    @JvmStatic
    fun isValid(address: String): Boolean {
        if (Bech32.isSegwitAddress("ltc", address)) return true
        if (address.length < 25 || address.length > 35) return false
        val body = try {
            AddressCodec.decodeBase58(address)
        } catch (e: IllegalArgumentException) {
            return false
        }
        return body.size == 21 && (body[0].toInt() and 0xff) in intArrayOf(0x30, 0x32, 0x05)
    }
}
