package app.bip32

import app.network.NetworkParameters

/**
 * One address chain of a wallet (its receiving or its change chain): the BIP-32 [node] whose
 * children, by index, are the keys of the chain's addresses on the network of [params].
 */
class Bip32Chain(val node: HdKey, val params: NetworkParameters)
