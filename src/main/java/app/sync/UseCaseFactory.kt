/*
 * Creates objects from the wrapped provider according to the type chosen at construction. Type 0
 * builds a SyncEvmWalletUseCase from a TransactionRepository and a WalletRepository taken from
 * module, which must then be a Provider. Type 1 builds a ResourceStringFormatter, and any other
 * type builds a ServiceHolder, both from a ResourcesRepository.
 */
package app.sync

import app.wallet3.ResourceStringFormatter
import app.repository2.TransactionRepository
import resources.ResourcesRepository
import app.wallet.storage.WalletRepository
import ui.ServiceHolder

class UseCaseFactory : javax.inject.Provider<Any> {
    private val type: Int
    private val provider: javax.inject.Provider<*>
    private val module: Any

    constructor(module: Any, provider: javax.inject.Provider<*>, type: Int) {
        this.type = type
        this.module = module
        this.provider = provider
    }

    /**
     * Fixes type 0, so module must be a Provider whose get() yields a WalletRepository, or the cast
     * in get() throws.
     */
    constructor(evmGatewayFactory: javax.inject.Provider<*>, provider: javax.inject.Provider<*>) {
        this.type = 0
        this.provider = provider
        this.module = evmGatewayFactory
    }

    /**
     * Each call constructs a new instance.
     */
    override fun get(): Any = when (type) {
        0 -> {
            val priceGateway = provider.get() as TransactionRepository
            val evmGateway = (module as javax.inject.Provider<*>).get() as WalletRepository
            SyncEvmWalletUseCase(priceGateway, evmGateway)
        }

        1 -> {
            val resourcesRepository = provider.get() as ResourcesRepository
            ResourceStringFormatter(resourcesRepository)
        }

        else -> {
            val resourcesRepository = provider.get() as ResourcesRepository
            ServiceHolder(resourcesRepository)
        }
    }
}
