package app.cardano.transfer

import client.api.RemoteApi

/**
 * The Cardano transaction use case on [cardanoGateway]. Only its holders are built; its createTransaction, build and
 * findAsset, which the left-out Cardano send chain calls, are not written yet.
 */
class CreateCardanoTx(val cardanoGateway: RemoteApi)
