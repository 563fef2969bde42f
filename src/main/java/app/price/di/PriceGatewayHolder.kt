/*
 * Wraps a PriceGateway so it can be passed as one object.
 */
package app.price.di

import app.alerts.data.PriceGateway

class PriceGatewayHolder(
    val priceGateway: PriceGateway,
)
