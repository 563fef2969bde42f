/*
 * Builds a new object on each get() call, choosing what to build from the integer type fixed at
 * construction and taking its input from the wrapped provider. Type 0 wraps a WalletRepository in
 * a DecodeRawEthTransactionUseCase. Type 1 returns the asset DAO of an AppDatabase. Any other type
 * creates a SolanaApi from a Retrofit instance.
 */
package app.sync

import app.api.solana.SolanaApi
import app.wallet.storage.WalletRepository
import io.noone.androidwallet.data.database.AppDatabase

class DependencyFactory : javax.inject.Provider<Any> {
    private val provider: javax.inject.Provider<*>
    private val type: Int

    constructor(module: Any?, provider: javax.inject.Provider<*>, type: Int) {

        this.type = type
        this.provider = provider
    }

    constructor(provider: javax.inject.Provider<*>) {

        this.type = 0
        this.provider = provider
    }

    override fun get(): Any {

        return when (type) {
            0 -> {
                val v = provider.get() as WalletRepository
                DecodeRawEthTransactionUseCase(v)
            }

            1 -> {

                val database = provider.get() as AppDatabase

                val dao = database.assetDao()
                // checkNotNullFromProvides throws if the DAO or API is null, so this factory never
                // returns null.
                dagger.internal.Preconditions.checkNotNullFromProvides(dao)
                dao
            }

            else -> {
                val retrofit = provider.get() as retrofit2.Retrofit
                val api = retrofit.create(SolanaApi::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(api)
                api
            }
        }
    }
}
