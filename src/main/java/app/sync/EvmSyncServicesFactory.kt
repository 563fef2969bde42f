/*
 * Each get call asks the wrapped provider again. With id 0 it builds a PendingTransactionService
 * and with id 1 it returns the account DAO. Any other id gives a BtcFeeCalculator.
 */
package app.sync

import modules.DatabaseModule
import app.send.BtcFeeCalculator
import datasource.SessionCodec
import app.wallet.storage.WalletRepository
import io.noone.androidwallet.data.database.AppDatabase

/** Provider shared by several bindings; [id] selects the one that [get] builds. */
class EvmSyncServicesFactory : javax.inject.Provider<Any> {
    val id: Int
    val provider: javax.inject.Provider<*>

    constructor(provider: javax.inject.Provider<*>, id: Int) {
        this.id = id
        this.provider = provider
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(module: DatabaseModule, provider: javax.inject.Provider<*>) {
        // The module constructor fixes id at 1, so those instances yield only the account DAO. The
        // module argument is not kept.
        id = 1
        this.provider = provider
    }

    public override fun get(): Any = when (id) {
        // Each cast throws ClassCastException if the provider does not yield the type that this id
        // expects.
        0 -> PendingTransactionService(provider.get() as WalletRepository)
        1 -> {
            val database = provider.get() as AppDatabase
            val accountDao = database.accountDao()
            // If the DAO is null, this throws instead of passing null on.
            dagger.internal.Preconditions.checkNotNullFromProvides(accountDao)
            accountDao
        }
        else -> BtcFeeCalculator(provider.get() as SessionCodec)
    }
}
