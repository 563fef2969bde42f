/*
 * Builds a use case chosen by id. With 0 or 1 it combines the main provider with a second provider
 * kept in dependency, giving a SendTransactionUseCase or a TransactionsUseCase. Any other id
 * builds a StringsProvider from the main provider alone.
 */
package app.sync

import app.codec.EvmModule
import app.config.AppConfig
import app.repository2.TransactionRepository
import resources.ResourcesRepository
import app.send2.SendRepository
import app.strings.StringsProvider
import app.usecase.TransactionsUseCase
import app.wallet.storage.WalletRepository

/** Provider shared by several bindings; [id] selects the one that [get] builds. */
class SyncUseCaseFactory : javax.inject.Provider<Any> {
    val id: Int
    /**
     * Typed Any because it holds either the second Provider or an EvmModule, depending on which
     * constructor ran.
     */
    val dependency: Any
    val provider: javax.inject.Provider<*>

    constructor(provider: javax.inject.Provider<*>, dependencyProvider: javax.inject.Provider<*>, id: Int) {
        this.id = id
        this.provider = provider
        dependency = dependencyProvider
    }

    constructor(module: EvmModule, provider: javax.inject.Provider<*>) {
        // With id 2 the else branch runs and never reads dependency, so the stored module is never
        // cast to a Provider.
        id = 2
        dependency = module
        this.provider = provider
    }

    public override fun get(): Any = when (id) {
        0 -> SendTransactionUseCase(
            provider.get() as SendRepository,
            (dependency as javax.inject.Provider<*>).get() as WalletRepository,
        )
        1 -> TransactionsUseCase(
            provider.get() as AppConfig,
            (dependency as javax.inject.Provider<*>).get() as TransactionRepository,
        )
        else -> StringsProvider(provider.get() as ResourcesRepository)
    }
}
