package solana

import app.support.AddressCodec

/** A Solana address is the Base58 text of a 32-byte public key. */
object SolanaAddressValidator {

    @JvmStatic
    fun isValid(address: String): Boolean {
        if (address.length < 32 || address.length > 44) return false
        return try {
            AddressCodec.decode(address).size == 32
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
