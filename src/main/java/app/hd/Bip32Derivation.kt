package app.hd

import app.bip32.Bip32Chain
import app.bip32.HdKey
import base58check.Base58CheckAddress

/** Derives the keys of a chain's addresses. */
object Bip32Derivation {

    /** The key at [index] of [chain] (a normal, not hardened, child). */
    @JvmStatic
    fun derive(chain: Bip32Chain, index: Int): DerivedKey = DerivedKey(HdKey.deriveChild(chain.node, index), chain)

    /** A key of a chain, with the pay-to-pubkey-hash address it receives on. */
    class DerivedKey(val key: HdKey, private val chain: Bip32Chain) {
        fun address(): String = Base58CheckAddress(key.bytes, chain.params.addressHeader().toByte()).toString()
    }
}
