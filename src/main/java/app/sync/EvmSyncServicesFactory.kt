package app.sync

import modules.DatabaseModule
import app.send.BtcFeeCalculator
import datasource.SessionCodec
import app.wallet.storage.WalletRepository
import io.noone.androidwallet.data.database.AppDatabase

/** Provider shared by several bindings; [id] selects the one that [get] builds. */
class EvmSyncServicesFactory : I8.c_2<Any> {
    val id: Int
    val provider: Un.a_2<*>

    constructor(provider: Un.a_2<*>, id: Int) {
        this.id = id
        this.provider = provider
    }

    /**
     * module only selects id 1; provider must then yield an AppDatabase.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(module: DatabaseModule, provider: Un.a_2<*>) {
        id = 1
        this.provider = provider
    }

    /**
     * Any id other than 0 or 1 builds BtcFeeCalculator from a SessionCodec provider.
     */
    public override fun get(): Any = when (id) {
        0 -> PendingTransactionService(provider.get() as WalletRepository)
        1 -> {
            val database = provider.get() as AppDatabase
            val accountDao = database.accountDao()
            A1.l_2.c(accountDao)
            accountDao
        }
        else -> BtcFeeCalculator(provider.get() as SessionCodec)
    }
}
