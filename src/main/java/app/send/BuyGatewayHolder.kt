/*
 * Bundles the buy gateway and calviLioGateway into one holder object.
 */
package app.send

import app.buy.BuyGateway
import app.trade.CalviLioGateway

class BuyGatewayHolder(
    val buyGateway: BuyGateway,
    val calviLioGateway: CalviLioGateway
)
