package app.wallet.util

import app.bip32.HdKey

/** The wallet helpers of WalletUtils.kt, called through one object. */
object WalletUtils {
    /** Whether [address] is a Bitcoin Cash address in cash format (with or without its prefix). */
    @JvmStatic
    fun isBitcoinCashAddress(address: String): Boolean = app.wallet.util.isBitcoinCashAddress(address)

    /** The cash address of [node]'s child key at [index]. */
    @JvmStatic
    fun decodeValue(node: HdKey, index: Int): String = node.decodeValue(index)
}
