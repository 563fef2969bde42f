package app.cardano.transfer

import client.api.RemoteApi

/** The Cardano transaction use case: creates a transfer of the wallet's funds, read and sent through [cardanoGateway]. */
class CreateCardanoTx(val cardanoGateway: RemoteApi)
