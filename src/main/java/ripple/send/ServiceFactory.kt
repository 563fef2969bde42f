/*
 * Builds objects for dependency injection, choosing by kind on each get call and reading one or
 * two providers. Kind 0 pairs a RippleGateway with a SendRepository, 1 wraps Analytics in a
 * tracker, 2 asks Retrofit for an ApiService, and any other kind builds a DappRepository.
 */
package ripple.send

import metrics.Analytics
import api.ApiService
import browser.DappRepository
import component.AppComponent
import dapp.DappStorageManager
import app.wallet7.RippleGateway
import javax.inject.Provider
import network.DappModule
import retrofit2.Retrofit
import app.send2.SendRepository
import app.analytics.AnalyticsTracker
import app.wallet.storage.WalletRepository

// Each instance builds one of several objects, selected by kind
class ServiceFactory(
    private val second: Any?,
    private val first: Provider<*>,
    private val kind: Int
) : javax.inject.Provider<Any> {

    /**
     * The arguments are swapped into storage, so the first parameter becomes first and the second
     * becomes second, with kind 0.
     */
    constructor(first: Provider<*>, second: Provider<*>) : this(second, first, 0)

    /**
     * module is not stored; kind 3 reaches the else branch.
     */
    constructor(module: DappModule, first: AppComponent.SwitchingProvider, second: javax.inject.Provider<*>) : this(second, first, 3)

    @Throws(Throwable::class)
    override fun get(): Any = when (kind) {
        0 -> {
            val gateway = first.get() as RippleGateway
            val repository = (second as Provider<*>).get() as SendRepository
            RippleSendDependencies(gateway, repository)
        }
        1 -> {
            val analytics = first.get() as Analytics
            AnalyticsTracker(analytics)
        }
        2 -> {
            val retrofit = first.get() as Retrofit
            retrofit.create(ApiService::class.java)
        }
        else -> {
            val walletRepository = (first as AppComponent.SwitchingProvider).get() as WalletRepository
            val dappStorageManager = (second as javax.inject.Provider<*>).get() as DappStorageManager
            DappRepository(walletRepository, dappStorageManager)
        }
    }
}
