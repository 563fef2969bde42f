/*
 * Exposes the TxBuilder that CardanoSendTransferMapper uses, keeps the RemoteApi private, and
 * passes 15 to UseCase.
 */
package app.cardano.transfer

import client.api.RemoteApi
import core.UseCase

class CardanoTransferUseCase(
    private val cardanoGateway: RemoteApi,
    val builder: TxBuilder,
) : UseCase(15)
