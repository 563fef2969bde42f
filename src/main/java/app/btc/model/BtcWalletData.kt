package app.btc.model

import app.bip32.HdKey

/** A Bitcoin wallet's BIP-84 account node (m/84'/0'/0'), whose chains hold its addresses' keys. */
class BtcWalletData(val account: HdKey)
