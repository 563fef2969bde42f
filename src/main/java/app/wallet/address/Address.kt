package app.wallet.address

import chains.CashNetwork

/** An address: the 20-byte [hash] it pays to, on [network]. */
abstract class Address(@JvmField val network: CashNetwork, @JvmField val hash: ByteArray) {

    override fun equals(other: Any?): Boolean =
        other is Address && other.network == network && other.hash.contentEquals(hash)

    override fun hashCode(): Int = network.hashCode() * 31 + hash.contentHashCode()
}
