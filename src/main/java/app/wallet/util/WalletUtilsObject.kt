package app.wallet.util

import app.bip32.HdKey
import app.bitcoin.Network
import app.support.Bech32

/** The wallet helpers of WalletUtils.kt, called through one object. */
object WalletUtils {
    /** Whether [address] is a Bitcoin Cash address in cash format (with or without its prefix). */
    @JvmStatic
    fun isBitcoinCashAddress(address: String): Boolean = app.wallet.util.isBitcoinCashAddress(address)

    /** The cash address of [node]'s child key at [index]. */
    @JvmStatic
    fun decodeValue(node: HdKey, index: Int): String = node.decodeValue(index)

    /**
     * The native segwit (P2WPKH, BIP-173) Bitcoin address of [node]'s child key at [index]: witness
     * version 0 and the key's 20-byte hash, in Bech32.
     */
    @JvmStatic
    fun segwitAddress(node: HdKey, index: Int): String =
        Bech32.encode(Network.default.segwitAddressHrp()!!, byteArrayOf(0) + Bech32.convertBits(HdKey.deriveChild(node, index).bytes, 8, 5, true)!!)
}
