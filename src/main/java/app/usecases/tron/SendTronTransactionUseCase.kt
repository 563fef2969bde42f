/*
 * Holds the gateway and repository shared by the Tron send steps.
 */
package app.usecases.tron

import app.send2.SendRepository
import tron.TronGateway

class SendTronTransactionUseCase(
    val tronGateway: TronGateway,
    val sendRepository: SendRepository
)
