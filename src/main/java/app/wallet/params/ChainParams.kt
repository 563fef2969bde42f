package app.wallet.params

import app.bitcoin.Network

/** The parameters of the chain Bitcoin Cash transactions and addresses are built for. */
object ChainParams {
    /** The network the wallet works on ([Network.default]). */
    @JvmField
    val DEFAULT: Network = Network.default
}
