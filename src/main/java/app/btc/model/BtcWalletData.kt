package app.btc.model

import addresses.AddressType
import app.bip32.ChildNumber
import app.bip32.HdKey

/**
 * A Bitcoin wallet's account node, whose chains hold the keys of its [type] addresses: m/84'/0'/0' (BIP-84) for
 * segwit, m/49'/0'/0' for P2SH-wrapped segwit and m/44'/0'/0' for legacy (P2PKH) addresses.
 */
class BtcWalletData(val account: HdKey, val type: AddressType = AddressType.DEFAULT) {

    companion object {
        /** The account of [seed]'s [type] addresses. */
        @JvmStatic
        fun of(seed: ByteArray, type: AddressType): BtcWalletData {
            val purpose = when (type) { AddressType.P2WPKH -> 84; AddressType.P2SH -> 49; AddressType.P2PKH -> 44 }
            return BtcWalletData(
                intArrayOf(ChildNumber(purpose, true).value, ChildNumber.ZERO_HARDENED.value, ChildNumber.ZERO_HARDENED.value)
                    .fold(HdKey.fromSeed(seed)) { node, index -> HdKey.deriveChild(node, index) }, type
            )
        }
    }
}
