package app.address

import addresses.AddressType
import app.bip32.HdKey
import app.bitcoin.Network
import app.support.AddressCodec
import app.wallet.util.WalletUtils
import org.web3j.crypto.Hash

/** The Bitcoin address of each type for the keys of an address chain. */
object ChainAddressDeriver {
    /** The [type] address of [node]'s child key at [index] on the default network. */
    @JvmStatic
    fun derive(node: HdKey, type: AddressType, index: Int): String {
        val network = Network.default
        return when (type) {
            AddressType.P2PKH ->
                AddressCodec.encode(network.addressHeader(), HdKey.deriveChild(node, index).bytes)
            // P2SH-wrapped segwit: the script hash of the witness program OP_0 <20-byte key hash>
            AddressType.P2SH -> {
                val witnessProgram = byteArrayOf(0x00, 0x14) + HdKey.deriveChild(node, index).bytes
                AddressCodec.encode(network.p2shHeader(), Hash.sha256hash160(witnessProgram))
            }
            AddressType.P2WPKH -> WalletUtils.segwitAddress(node, index)
        }
    }
}
