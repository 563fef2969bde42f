/*
 * Holds the Tron and price gateways used by the token sync steps.
 */
package app.usecases.tron

import app.alerts.data.PriceGateway
import tron.TronGateway

class SyncTrc20TokenUseCase(
    val tronGateway: TronGateway,
    val priceGateway: PriceGateway
)
