/*
 * Each get call asks the wrapped provider again and builds the object for this id. With 0 it
 * builds an EthereumSyncService and with 1 a SettingsInteractor. With 2 it returns the wallet DAO,
 * and any other id gives a WpBitcoinFeeEstimator.
 */
package app.sync

import modules.DatabaseModule
import app.repository2.TokenRepository
import app.send.WpBitcoinFeeEstimator
import app.settings.SettingsHolder as SettingsInteractor
import app.wallet.storage.WalletRepository
import io.noone.androidwallet.data.database.AppDatabase
import app.repository2.SettingsRepository

/** Provider shared by several bindings; [id] selects the one that [get] builds. */
class SyncServicesFactory : javax.inject.Provider<Any> {
    val id: Int
    val provider: javax.inject.Provider<*>

    constructor(provider: javax.inject.Provider<*>, id: Int) {
        this.id = id
        this.provider = provider
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(module: DatabaseModule, provider: javax.inject.Provider<*>) {
        // The module constructor fixes id at 2, so those instances yield only the wallet DAO. The
        // module argument is ignored.
        id = 2
        this.provider = provider
    }

    public override fun get(): Any = when (id) {
        // A provider that yields the wrong type for this id fails with ClassCastException.
        0 -> EthereumSyncService(provider.get() as WalletRepository)
        1 -> SettingsInteractor(provider.get() as SettingsRepository)
        2 -> {
            val database = provider.get() as AppDatabase
            val walletDao = database.walletDao()
            // If the DAO is null, this throws, so callers never receive null from this branch.
            dagger.internal.Preconditions.checkNotNullFromProvides(walletDao)
            walletDao
        }
        else -> WpBitcoinFeeEstimator(provider.get() as TokenRepository)
    }
}
