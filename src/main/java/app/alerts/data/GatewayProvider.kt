/*
 * Dagger factory that builds one of two gateways, chosen by an int.
 */
package app.alerts.data

import app.api.btc.BtcAddressApi
import app.mapping2.AddressesMapper
import resources.ResourcesRepository
import dagger.internal.Factory

class GatewayProvider(
    private val delegate: Factory<*>,
    private val kind: Int
) : Factory<Any> {

    override fun get(): Any {
        // Kind 0 gives an `AddressGateway` with a new `AddressesMapper`. Every other value gives a
        // `ResourcesGateway`. The delegate's type must match the kind, or the cast throws.
        return when (this.kind) {
            0 -> AddressGateway(this.delegate.get() as BtcAddressApi, AddressesMapper())
            else -> ResourcesGateway(this.delegate.get() as ResourcesRepository)
        }
    }
}
