package app.btc.keys

import addresses.AddressType
import app.bip32.HdKey

/** The key that spends what an address of the wallet holds, and the kind of that address. */
data class TxCacheEntry(val key: HdKey, val type: AddressType)
