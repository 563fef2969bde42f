/*
 * One factory class builds one of three objects, chosen by providerKind: DexSwapRepository for 0,
 * SendRepository for 1, and ApiGateway for any other value. dependencySource supplies the first
 * constructor argument and gatewaySource the second. Each branch casts gatewaySource to a
 * different provider type, so the kind must match the objects passed in, or get throws
 * ClassCastException. The secondary constructor fixes the kind at 0.
 */
package app.provider

import api.ApiGateway
import api.ApiService
import app.di.providers3.RetrofitServiceProvider
import app.repository2.KeyStoreAccess
import app.send2.SendRepository
import app.swap3.DexSwapRepository
import app.wallet10.Balance
import app.wallet10.BalanceProvider
import calculator.FeeCalculator
import dex.DexExchangeGateway
import dagger.internal.Factory
import exchange.ExchangeModule
import javax.inject.Provider
import resources.ResourcesRepository

class GatewayProvider(
    val dependencySource: Provider<*>,
    val gatewaySource: Factory,
    val providerKind: Int,
) : Factory {

    // Builds the DEX swap repository (kind 0).
    constructor(
        exchangeModule: ExchangeModule,
        dependencySource: Provider<*>,
        gatewaySource: ExchangeComponent.GatewayFactory,
    ) : this(dependencySource, gatewaySource, 0)

    override fun get(): Any {
        // Example: kind 1 yields a SendRepository, while kind 2 or -1 falls through to else and
        // yields an ApiGateway.
        return when (providerKind) {
            0 -> {
                val exchangeGateway = dependencySource.get() as DexExchangeGateway
                val gatewayFactory = gatewaySource as ExchangeComponent.GatewayFactory
                val exchangeInfoRepositoryImpl = gatewayFactory.get() as FeeCalculator
                DexSwapRepository(
                    exchangeGateway,
                    exchangeInfoRepositoryImpl,
                )
            }

            1 -> {
                val accountRepositoryImpl = dependencySource.get() as KeyStoreAccess
                val balanceProvider = gatewaySource as BalanceProvider
                // The balance is fetched anew on every get, so each SendRepository receives
                // whatever the provider returns at that moment.
                val balance = balanceProvider.get() as Balance
                SendRepository(accountRepositoryImpl, balance)
            }

            else -> {
                val resourcesRepository = dependencySource.get() as ResourcesRepository
                val retrofitServiceProvider = gatewaySource as RetrofitServiceProvider
                val apiService = retrofitServiceProvider.get() as ApiService
                ApiGateway(resourcesRepository, apiService)
            }
        }
    }
}
