package app.bitcoin

import app.network.NetworkParameters
import chains.CashNetwork

/**
 * The Bitcoin network a transaction or address is built for. Besides the base58 and bech32
 * constants of [NetworkParameters], Bitcoin Cash addresses need the version byte of the legacy
 * format and of the cash format, and the cash format's prefix.
 */
enum class Network(
    addressHeader: Int,
    p2shHeader: Int,
    segwitAddressHrp: String,
    private val legacyVersion: Int,
    private val cashVersion: Int,
    private val cashPrefix: String
) : CashNetwork {
    MAINNET(0x00, 0x05, "bc", 0x00, 0x00, "bitcoincash"),
    TESTNET(0x6f, 0xc4, "tb", 0x6f, 0x00, "bchtest");

    val parameters: NetworkParameters = NetworkParameters(addressHeader, p2shHeader, segwitAddressHrp)

    fun addressHeader(): Int = parameters.addressHeader()

    fun p2shHeader(): Int = parameters.p2shHeader()

    fun segwitAddressHrp(): String? = parameters.segwitAddressHrp()

    override fun legacyVersion(): Int = legacyVersion

    override fun cashVersion(): Int = cashVersion

    override fun cashPrefix(): String = cashPrefix

    companion object {
        /** The network the wallet works on. */
        @JvmField
        val default: Network = MAINNET
    }
}
