package addresses

import app.network.NetworkParameters
import java.math.BigInteger

/**
 * How a Bitcoin-like output is locked. The declaration order is the account index of the
 * derivation path (0: 44'/0'/0', 1: 84'/0'/0'), so new entries go at the end. [code] is the
 * address type as the server and the database name it.
 */
enum class AddressType(val code: String) {
    P2PKH("btc"),
    P2WPKH("btc_segwit"),
    P2SH("btc_p2sh");

    /** Segwit outputs are spent with a witness instead of a scriptSig. */
    fun isSegwit(): Boolean = this == P2WPKH

    companion object {
        /** The type new addresses are made with. */
        @JvmField
        val DEFAULT: AddressType = P2WPKH

        /** The type with the given code; throws for an unknown code. */
        @JvmStatic
        fun fromCode(code: String?): AddressType =
            entries.firstOrNull { it.code == code } ?: throw IllegalArgumentException("unknown address type: $code")

        /** Like [fromCode], but a missing or unknown code gives P2PKH, the type of old rows. */
        @JvmStatic
        fun parse(code: String?): AddressType = entries.firstOrNull { it.code == code } ?: P2PKH

        /**
         * The type of a hex locking script: OP_DUP OP_HASH160 <20> .. OP_EQUALVERIFY OP_CHECKSIG is
         * P2PKH, OP_HASH160 <20> .. OP_EQUAL is P2SH and OP_0 <20> .. is P2WPKH.
         */
        @JvmStatic
        fun fromScript(script: String): AddressType {
            val s = script.lowercase()
            return when {
                s.length == 50 && s.startsWith("76a914") && s.endsWith("88ac") -> P2PKH
                s.length == 46 && s.startsWith("a914") && s.endsWith("87") -> P2SH
                s.length == 44 && s.startsWith("0014") -> P2WPKH
                else -> throw IllegalArgumentException("Provided locking script is not P2PKH, P2WPKH or P2SH [$script]")
            }
        }

        /**
         * The type of an address on the given network: the bech32 prefix marks P2WPKH, otherwise
         * the base58 version byte tells P2PKH from P2SH.
         */
        @JvmStatic
        fun fromAddress(networkParameters: NetworkParameters, address: String): AddressType {
            val hrp = networkParameters.segwitAddressHrp()
            if (hrp != null && address.lowercase().startsWith(hrp + "1")) return P2WPKH
            return when (base58Version(address)) {
                networkParameters.addressHeader() -> P2PKH
                networkParameters.p2shHeader() -> P2SH
                else -> throw IllegalArgumentException("Only addresses starting with 1 (P2PKH), bc1 (P2WPKH) or 3 (P2SH) supported.")
            }
        }

        private const val ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz"

        /** The first byte of a base58check string (its version byte). */
        private fun base58Version(address: String): Int {
            var value = BigInteger.ZERO
            for (c in address) {
                val digit = ALPHABET.indexOf(c)
                require(digit >= 0) { "Address must contain only base58 characters" }
                value = value.multiply(BigInteger.valueOf(58)).add(BigInteger.valueOf(digit.toLong()))
            }
            // Leading '1's are leading zero bytes; 25 bytes is version + 20-byte hash + checksum.
            if (address.startsWith("1")) return 0
            val bytes = value.toByteArray().let { if (it.size > 25 && it[0].toInt() == 0) it.copyOfRange(1, it.size) else it }
            return bytes[0].toInt() and 0xff
        }
    }
}
