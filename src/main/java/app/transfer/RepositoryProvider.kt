/*
 * Works like AppServiceProvider but with six bindings. The kind chosen at construction selects a
 * branch in get(), which casts the provider's value to the type that branch expects. The branch
 * either wraps the value in a new holder or returns the database's credentials DAO. A provider of
 * the wrong type throws ClassCastException.
 */
package app.transfer

import modules.DatabaseModule
import dagger.internal.Factory
import checks.NullChecks
import javax.inject.Provider
import datastore.DataStoreGateway
import app.data.DataStoreRepositoryHolder
import app.repository2.SettingsRepository
import app.repository2.TransactionRepository
import app.send.PriceGatewayHolder
import app.settings.SettingsHolder
import resources.ResourcesRepository
import client.api.RemoteApi
import io.noone.androidwallet.data.database.AppDatabase
import ui.inbox.ResourceBoundAssetHolderAlt

class RepositoryProvider(val provider: Provider<*>, val kind: Int) : Factory<Any?> {
    /**
     * Ignores the module and fixes kind 1, so this constructor yields the credentials DAO.
     */
    constructor(module: DatabaseModule?, provider: Provider<*>) : this(provider, 1)

    /**
     * Any kind outside 0 to 4, including a negative one, reaches the else branch.
     */
    override fun get(): Any? = when (kind) {
        0 -> { val arg = provider.get() as RemoteApi; CardanoWallet(arg) }
        1 -> {
            val arg = provider.get() as AppDatabase
            val dao = arg.credentialsDao()
            NullChecks.checkNotNull(dao)
            dao
        }
        2 -> { val arg = provider.get() as DataStoreGateway; DataStoreRepositoryHolder(arg) }
        3 -> { val arg = provider.get() as TransactionRepository; PriceGatewayHolder(arg) }
        4 -> { val arg = provider.get() as SettingsRepository; SettingsHolder(arg) }
        else -> { val arg = provider.get() as ResourcesRepository; ResourceBoundAssetHolderAlt(arg) }
    }
}
