package app.network

/**
 * The constants that tell a Bitcoin-like chain's addresses apart: the base58 version byte of
 * pay-to-pubkey-hash and of pay-to-script-hash addresses, and the bech32 prefix of segwit ones
 * (null where the chain has no segwit addresses).
 */
open class NetworkParameters(
    private val addressHeader: Int,
    private val p2shHeader: Int,
    private val segwitAddressHrp: String?
) {
    fun addressHeader(): Int = addressHeader

    fun p2shHeader(): Int = p2shHeader

    fun segwitAddressHrp(): String? = segwitAddressHrp

    companion object {
        @JvmField
        val BITCOIN = NetworkParameters(0x00, 0x05, "bc")

        @JvmField
        val LITECOIN = NetworkParameters(0x30, 0x32, "ltc")

        @JvmField
        val DOGECOIN = NetworkParameters(0x1e, 0x16, null)
    }
}
