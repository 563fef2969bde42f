/*
 * Holds a CreateCardanoTx and a RemoteApi for callers, and passes 15 to UseCase.
 */
package app.cardano.transfer

import client.api.RemoteApi
import core.UseCase

class CardanoTransferSource(
    val source: CreateCardanoTx,
    val cardanoGateway: RemoteApi,
) : UseCase(15)
