package app.wallet.params

import app.bitcoin.Network
import chains.CashNetwork

/** The network the wallet's Bitcoin Cash addresses are written for. */
val KdfParams: CashNetwork = Network.default
