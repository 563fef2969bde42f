/*
 * Builds one of three objects on each get, picked by kind: kind 0 gives a WalletInfoUseCase and
 * kind 1 a SyncEvmWalletUseCase, both from the repository that factory yields with dependency cast
 * to CoreModule, and any other kind gives a DeviceStoreHolder.
 */
package app.di.providers

import app.core.CoreModule
import app.fee.SyncEvmWalletUseCase
import javax.inject.Provider
import dagger.internal.Factory
import resources.ResourcesRepository
import app.send.DeviceStoreHolder
import datastore.DataStoreGateway
import app.storage.DeviceStore
import app.wallet3.WalletInfoUseCase

class ProviderFactory(
    val dependency: Any,
    val factory: Provider<*>,
    val kind: Int,
) : Factory<Any> {
    /**
     * Takes factory first and dependency second, the reverse of the primary constructor, and fixes
     * kind at 2, so dependency must be a Provider of DataStoreGateway and factory must yield a
     * DeviceStore.
     */
    constructor(
        factory: Provider<*>,
        dependency: Provider<*>,
    ) : this(
        dependency = dependency,
        factory = factory,
        kind = 2,
    )

    override fun get(): Any =
        when (kind) {
            0 -> {
                val resourcesRepository = (factory.get() as ResourcesRepository)
                (dependency as CoreModule).run {
                    WalletInfoUseCase(resourcesRepository)
                }
            }
            1 -> {
                val resourcesRepository = (factory.get() as ResourcesRepository)
                (dependency as CoreModule).run {
                    SyncEvmWalletUseCase(resourcesRepository)
                }
            }
            else ->
                DeviceStoreHolder(
                    storeProvider = (factory.get() as DeviceStore),
                    requestHandler = (dependency as Provider<DataStoreGateway>).get(),
                )
        }
}
