/*
 * Builds either a WalletSyncDependencies from two providers or a DataStoreRepository over a
 * DataStoreGateway. The constructor that ran fixes id, so each instance only ever builds one kind
 * of object.
 */
package app.sync

import app.codec.DataStoreModule
import datastore.DataStoreGateway
import app.repository2.TransactionRepository
import app.sync2.DataStoreRepository
import app.wallet.storage.WalletRepository

/** Provider shared by several bindings; [id] selects the one that [get] builds. */
class WalletSyncDependenciesFactory : javax.inject.Provider<Any> {
    val id: Int
    val dependency: Any
    val provider: javax.inject.Provider<*>

    /**
     * The argument order is reversed from the use: the first argument supplies the
     * WalletRepository and the second supplies the TransactionRepository.
     */
    constructor(dependencyFactory: javax.inject.Provider<*>, provider: javax.inject.Provider<*>) {
        id = 0
        this.provider = provider
        dependency = dependencyFactory
    }

    constructor(module: DataStoreModule, provider: javax.inject.Provider<*>) {
        id = 1
        // The module is stored, but the id 1 branch reads only provider, so the module is never
        // cast.
        dependency = module
        this.provider = provider
    }

    public override fun get(): Any = when (id) {
        0 -> WalletSyncDependencies(
            provider.get() as TransactionRepository,
            (dependency as javax.inject.Provider<*>).get() as WalletRepository,
        )
        else -> DataStoreRepository(provider.get() as DataStoreGateway)
    }
}
