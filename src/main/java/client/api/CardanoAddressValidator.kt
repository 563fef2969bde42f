/*
 * Checks a Cardano address: Bech32 strings by their human-readable part, any other string by its
 * prefix and decoded length.
 */
package client.api

import app.support.AddressCodec
import app.support.Bech32

/**
 * Cardano mainnet addresses: Shelley Bech32 ("addr1...", "stake1...") or Byron Base58 ("Ae2...",
 * "DdzFF...").
 */
object CardanoAddressValidator {

    @JvmStatic
    fun isValid(address: String): Boolean {
        val decoded = Bech32.decode(address, 1023)
        // Once Bech32 decoding succeeds, the human-readable part alone decides, so a wrong part
        // never reaches the prefix check.
        if (decoded != null) return decoded.hrp == "addr" || decoded.hrp == "stake"
        if (!address.startsWith("Ae2") && !address.startsWith("DdzFF")) return false
        return try {
            AddressCodec.decode(address).size > 28
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
