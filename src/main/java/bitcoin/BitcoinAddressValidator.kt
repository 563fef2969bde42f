package bitcoin

import app.support.AddressCodec
import app.support.Bech32

/** Bitcoin mainnet addresses: Base58Check P2PKH ("1...") or P2SH ("3..."), or segwit ("bc1..."). */
object BitcoinAddressValidator {

    @JvmStatic
    fun isValid(address: String): Boolean =
        Bech32.isSegwitAddress("bc", address) || isBase58Address(address, 0x00, 0x05)

    /** A Base58Check address of 21 bytes whose version byte is one of [versions]. */
    internal fun isBase58Address(address: String, vararg versions: Int): Boolean {
        if (address.length < 25 || address.length > 35) return false
        val body = try {
            AddressCodec.decodeBase58(address)
        } catch (e: IllegalArgumentException) {
            return false
        }
        return body.size == 21 && (body[0].toInt() and 0xff) in versions
    }
}
