/*
 * Acts as an injection provider whose get builds one of three objects chosen by kind. Kind 0
 * combines a ResourcesRepository and a ConfigSource into ResourceConfig, kind 1 combines
 * BuyGateway and TradeSettings into BuyGatewayHolder, and any other kind builds FeeResources from
 * the resources provider. The DatabaseModule constructor fixes kind at 2, while kinds 0 and 1 need
 * source to be a Provider or the cast fails.
 */
package app.send

import resources.ResourcesRepository
import app.buy.BuyGateway
import app.fee.FeeResources
import app.trade.TradeSettings
import modules.DatabaseModule

class ServiceFactory : javax.inject.Provider<Any> {
    val kind: Int
    val source: Any
    val provider: javax.inject.Provider<*>

    constructor(provider: javax.inject.Provider<*>, source: javax.inject.Provider<*>, kind: Int) {
        this.kind = kind
        this.provider = provider
        this.source = source
    }

    constructor(source: DatabaseModule, provider: javax.inject.Provider<*>) {
        kind = 2
        this.source = source
        this.provider = provider
    }

    override fun get(): Any {
        // Each call builds a new object, and nothing is cached between calls.
        return when (kind) {
            0 -> {
                val resources = provider.get() as ResourcesRepository
                val config = (source as javax.inject.Provider<*>).get() as ConfigSource
                ResourceConfig(resources, config)
            }

            1 -> {
                val buyGateway = provider.get() as BuyGateway
                val gateway = (source as javax.inject.Provider<*>).get() as TradeSettings
                BuyGatewayHolder(buyGateway, gateway)
            }

            else -> {
                val resources = provider.get() as ResourcesRepository
                (source as DatabaseModule).javaClass
                FeeResources(resources)
            }
        }
    }
}
