package app.btc.sync

import app.address.ChainAddressDeriver
import app.bip32.HdKey
import app.btc.model.BtcWalletData

/** The addresses of a wallet's key chains. */
object AddressKeys {
    /** The address, of [wallet]'s type, of [chain]'s key at [index] (a chain of [wallet]'s account). */
    @JvmStatic
    fun addressFor(chain: HdKey, wallet: BtcWalletData, index: Int): String = ChainAddressDeriver.derive(chain, wallet.type, index)
}
