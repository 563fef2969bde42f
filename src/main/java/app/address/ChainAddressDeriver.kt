package app.address

import addresses.AddressType
import app.bip32.HdKey
import app.bitcoin.Network
import app.wallet.util.WalletUtils
import base58check.Base58CheckAddress
import org.web3j.crypto.Hash

/** The Bitcoin address of each type for the keys of an address chain. */
object ChainAddressDeriver {
    /** The [type] address of [node]'s child key at [index] on the default network. */
    @JvmStatic
    fun derive(node: HdKey, type: AddressType, index: Int): String {
        val network = Network.default
        return when (type) {
            AddressType.P2PKH ->
                Base58CheckAddress(HdKey.deriveChild(node, index).bytes, network.addressHeader().toByte()).toString()
            // P2SH-wrapped segwit: the script hash of the witness program OP_0 <20-byte key hash>
            AddressType.P2SH -> {
                val witnessProgram = byteArrayOf(0x00, 0x14) + HdKey.deriveChild(node, index).bytes
                Base58CheckAddress(Hash.sha256hash160(witnessProgram), network.p2shHeader().toByte()).toString()
            }
            AddressType.P2WPKH -> WalletUtils.segwitAddress(node, index)
        }
    }
}
