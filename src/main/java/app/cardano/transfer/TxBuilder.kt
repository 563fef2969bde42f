package app.cardano.transfer

import client.api.RemoteApi

/** Builds Cardano transactions from the wallet's unspent outputs, which it reads through [api] (the Cardano gateway). */
class TxBuilder(val api: RemoteApi)
