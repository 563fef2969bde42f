package app.wallet.address

import chains.CashNetwork

/** An address: the 20-byte [hash] it pays to, on [network]. */
abstract class Address(@JvmField val network: CashNetwork, @JvmField val hash: ByteArray)
