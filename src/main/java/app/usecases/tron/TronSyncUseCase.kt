package app.usecases.tron

import app.repository2.TransactionRepository
import tron.TronGateway

/**
 * Dependency holder for the Tron sync steps: the Tron gateway and the price store; keeps no state.
 */
class TronSyncUseCase(
    val tronGateway: TronGateway,
    val priceGateway: TransactionRepository
)
