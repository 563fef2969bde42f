/*
 * Builds one of four wallet and network services on demand, with kind choosing which providers to
 * read and which object to construct. The providers are read on every get, and kinds 0 to 2
 * construct a new instance each time.
 */
package app.ui.wallet

import app.api.ApiService
import app.btc.transfer.TransferDependencies
import dagger.internal.Factory
import javax.inject.Provider
import app.mapper.DbAssetMapper
import app.modules.NetworkModule
import app.repository2.TokenRepository
import app.send2.SendRepository
import app.sync.SyncService
import app.wallet.storage.WalletRepository
import credentials.AssetDao
import retrofit2.Retrofit

class ServiceFactory : Factory<Any> {
    val kind: Int
    val primary: Provider<*>
    val secondary: Any?

    constructor(
        primary: Provider<*>,
        secondary: Provider<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(
        factory: NetworkModule,
        primary: Provider<*>,
    ) {
        // This constructor fixes kind to 3, so get builds the ApiService from the Retrofit held by
        // the primary provider alone.
        kind = 3
        secondary = factory
        this.primary = primary
    }

    override fun get(): Any {
        return when (kind) {
            0 -> {
                val assetDao = primary.get() as AssetDao
                // Kinds 0 to 2 cast secondary to a Provider, so they need the first constructor,
                // which stores a Provider there.
                val dbAssetMapper = (secondary as Provider<*>).get() as DbAssetMapper
                WidgetUrlRepository(assetDao, dbAssetMapper)
            }
            1 -> {
                val tokenRepository = primary.get() as TokenRepository
                val sendRepository = (secondary as Provider<*>).get() as SendRepository
                TransferDependencies(tokenRepository, sendRepository)
            }
            2 -> {
                val sendRepository = primary.get() as SendRepository
                val walletRepository = (secondary as Provider<*>).get() as WalletRepository
                SyncService(sendRepository, walletRepository)
            }

            else -> {
                val retrofit = primary.get() as Retrofit
                retrofit.create(ApiService::class.java)
            }
        }
    }

}
