/*
 * Builds one of four objects chosen by operation code from the single injected provider, whose
 * value must match the type that branch casts to. Code 0 wraps a wallet repository in a
 * transaction decoder, and 1 takes the token transaction DAO from the database. Code 2 creates an
 * assets service, and any other code wraps a resources repository in a text provider.
 */
package app.sync

import app.wallet.storage.WalletRepository
import assets.AssetsService
import dagger.internal.Factory
import io.noone.androidwallet.data.database.AppDatabase
import outcome.Outcome
import checks.NullChecks
import javax.inject.Provider
import resources.ResourcesRepository
import text.ResourceTextProvider

class ServiceFactory(
    val serviceProvider: Provider<*>,
    val operation: Int,
) : Factory<Any?> {

    /**
     * The module argument is not stored; only the provider and code are kept.
     */
    constructor(
        module: Any?,
        serviceProvider: Provider<*>,
        operation: Int,
    ) : this(serviceProvider, operation)

    override fun get(): Any? {
        when (operation) {
            0 -> {
                val _evmGateway = serviceProvider.get() as WalletRepository
                return Erc20TransactionDecoder(_evmGateway)
            }

            1 -> {
                val database = serviceProvider.get() as AppDatabase
                val dao = database.tokenTransactionDao()

                NullChecks.requireNonNull(dao)
                return dao
            }

            2 -> {
                serviceProvider.get() as Outcome
                return AssetsService()
            }

            else -> {
                val timeFormatter = serviceProvider.get() as ResourcesRepository
                return ResourceTextProvider(timeFormatter)
            }
        }
    }
}
