/*
 * Holds the gateway and repository shared by the Trc20 send steps.
 */
package app.usecases.tron

import app.send2.SendRepository
import tron.TronGateway

class SendTrc20TokenUseCase(
    val tronGateway: TronGateway,
    val sendRepository: SendRepository
)
