/*
 * One Dagger factory class serves several bindings. The kind fixed at construction picks a branch
 * in get(). That branch pulls a value from the single provider and casts it. It then either wraps
 * the value in a new object or returns the database's wallet DAO.
 */
package app.transfer

import modules.DatabaseModule
import dagger.internal.Factory
import checks.NullChecks
import javax.inject.Provider
import app.analytics.AnalyticsTracker
import app.repository2.BalanceSource
import app.send.SystemHolder
import client.api.RemoteApi
import io.noone.androidwallet.data.database.AppDatabase
import analytics.LimitSetTracker
import ui.inbox.DateTimeAgoMapper
import resources.ResourcesRepository

class AppServiceProvider(val provider: Provider<*>, val kind: Int) : Factory<Any?> {
    /**
     * Ignores the module and always selects kind 1, the wallet DAO branch.
     */
    constructor(module: DatabaseModule?, provider: Provider<*>) : this(provider, 1)

    override fun get(): Any? = when (kind) {
        0 -> { val arg = provider.get() as RemoteApi; CardanoWalletHolder(arg) }
        1 -> {
            val arg = provider.get() as AppDatabase
            val store = arg.walletDao()
            NullChecks.checkNotNull(store)
            store
        }
        2 -> { val arg = provider.get() as metrics.Analytics; LimitSetTracker(arg) }
        3 -> { val arg = provider.get() as BalanceSource; SystemHolder(arg) }
        else -> { val arg = provider.get() as ResourcesRepository; DateTimeAgoMapper(arg) }
    }
}
