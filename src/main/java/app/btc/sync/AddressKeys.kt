package app.btc.sync

import app.bip32.HdKey
import app.btc.model.BtcWalletData
import app.wallet.util.WalletUtils

/** The addresses of a wallet's key chains. */
object AddressKeys {
    /** The native segwit address of [chain]'s key at [index] (a chain of [wallet]'s account). */
    @JvmStatic
    fun addressFor(chain: HdKey, wallet: BtcWalletData, index: Int): String = WalletUtils.segwitAddress(chain, index)
}
