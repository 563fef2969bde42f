package io.noone.androidwallet

import android.app.Application
import app.wallet6.AppComponent
import androidx.appcompat.app.AppCompatDelegate
import language.LanguageFragment
import theme.toNightMode

/**
 * The application. It builds the app-wide dependency graph ([appComponent]) when it starts, and
 * keeps the components of the screens that are alive, one store per kind of screen.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        appComponent = AppComponent(this)
        // The scope the screens' components are built in, for every screen of the app.
        scopeStore.get(this) { ScreenScope(appComponent) }
        // The theme and the language the user chose in the settings.
        AppCompatDelegate.setDefaultNightMode(appComponent.deviceGatewayProvider.get().getTheme().toNightMode())
        AppCompatDelegate.setApplicationLocales(LanguageFragment.localesOf(appComponent.dataStoreGatewayProvider.get().getLanguage()))
        // ---- wc: the wallet kit's events go to the app's WalletConnect delegate
        com.reown.walletkit.client.WalletKit.setWalletDelegate(app.wallet2.WalletKitDelegate)
        // and its session proposals to the main screen, which has the WalletConnect screen answer them
        appComponent.eventBusProvider.get().events
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(web3.SessionProposalConsumer(appComponent.web3CommunicatorProvider.get()), web3.Web3ErrorConsumer)
        // ---- end of wc
        // ---- the requests of connected dapps go to the main screen, which shows the request screen
        appComponent.eventBusProvider.get().events
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(web3.SessionRequestConsumer(appComponent.web3CommunicatorProvider.get()), web3.Web3ErrorConsumer)
        // ---- end of the dapps' requests
    }

    /** Holds the app-wide component for code that reaches it through a holder. */
    object AppComponentHolder {
        @JvmStatic
        fun getAppComponent(): AppComponent = App.appComponent
    }

    companion object {
        /** The running application. */
        @JvmStatic
        lateinit var instance: App
            private set

        /** The app-wide dependency graph, built in onCreate. */
        lateinit var appComponent: AppComponent

        /** The app-wide graph again, under the name other screens use. */
        @get:JvmName("currentComponent")
        val component: AppComponent
            get() = appComponent

        @JvmStatic
        fun appComponent(): AppComponent = appComponent

        @JvmStatic
        fun component(): AppComponent = appComponent

        @JvmStatic
        fun getComponent(): AppComponent = appComponent

        /** The component of the screen currently shown by the alerts settings, while it lives. */
        @JvmStatic
        var alertsComponent: Any? = null

        /** Screen components, by the store each kind of screen keeps them in. */
        @JvmField val components = ComponentStore()
        @JvmField val componentStore = ComponentStore()
        @JvmField val componentHolder = ComponentStore()
        @JvmField val componentManager = ComponentStore()
        @JvmField val componentProvider = ComponentStore()
        @JvmField val componentResolver = ComponentStore()
        @JvmField val componentRegistry = ComponentStore()
        @JvmField val serviceRegistry = ComponentStore()
        @JvmField val screenRegistry = ComponentStore()
        @JvmField val injectorRegistry = ComponentStore()
        @JvmField val injectors = ComponentStore()
        @JvmField val pendingFeatures = ComponentStore()
        @JvmField val blockListeners = ComponentStore()
        @JvmField val lifecycleHub = ComponentStore()
        @JvmField val presenterStore = ComponentStore()
        @JvmField val scopeStore = ComponentStore()
        @JvmField val scopes = ComponentStore()
        @JvmField val sendFeature = ComponentStore()
        @JvmField val gatewayPorts = ComponentStore()
        @JvmField val feeDeps = ComponentStore()
        @JvmField val appComponentLookup = ComponentStore()
        @JvmField val balancesComponents = ComponentStore()
        @JvmField val alertComponents = ComponentStore()
        @JvmField val fiatComponents = ComponentStore()
        @JvmField val marketComponents = ComponentStore()
        @JvmField val mainComponentHolder = ComponentStore()

        /** The owner's component from the general store, built by [factory] on first use. */
        @JvmStatic
        fun <T> getComponent(owner: Any, factory: () -> T?): T? = components.get(owner, factory)

        @JvmStatic
        fun <T> createComponent(owner: Any, factory: () -> T?): T? = components.get(owner, factory)

        @JvmStatic
        fun <T> sendComponent(owner: Any, factory: () -> T?): T? = sendFeature.get(owner, factory)

        @JvmStatic
        fun <T> bind(owner: Any, factory: () -> T?): T? = components.get(owner, factory)

        @JvmStatic
        fun releaseComponent(owner: Any) = components.release(owner)

        @JvmStatic
        fun release(owner: Any) = components.release(owner)

        /** The component kept for the owner's parent screen. */
        @JvmStatic
        fun <T> componentFor(owner: Any): T? = components.find(owner)

        @JvmStatic
        fun <T> findScope(owner: Any): T? = scopes.find(owner)

        @JvmStatic
        fun <T> findTxComponent(owner: Any): T? = components.find(owner)
    }
}
