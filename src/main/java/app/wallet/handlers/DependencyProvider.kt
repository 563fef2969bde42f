/*
 * Builds one of several objects picked by type and casts app to whatever that branch needs. Type 0
 * reads a use case from App, 1 builds a DownloadInjector from the application component, 2 builds
 * a ProviderSelectorAdapter bound to a fragment's callbacks, 3 reads a string resource, and any
 * other value builds an ApprovePresenter. If type and app don't match, the cast throws
 * ClassCastException.
 */
package app.wallet.handlers

import app.buy.adapter.ProviderSelectorAdapter
import app.buy.providers.ProvidersFragment
import app.common.ContextHolder
import app.database.DatabaseDaoProvider
import app.wallet6.DownloadInjector
import app.download.DownloadScreen
import app.download.di.DownloadModule
import app.download.di.DownloadModuleFactory
import app.di.providers3.AdapterDaoProvider
import app.providers.ApiRepositoryProvider
import app.providers.ApiSourceProvider
import app.di.providers3.ContactDaoProvider
import app.di.providers3.NotificationDaoProvider
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import exchange.approve.ApproveScreen
import exchange.approve.presenter.ApprovePresenter
import io.noone.androidwallet.App

class DependencyProvider(val app: Any?, val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            0 -> (app as App).getUserIdBlockingUseCase

            1 -> {
                // Wires the injector's providers from the application component
                val appComponent = App.appComponent
                val host = app as DownloadScreen.Host
                val module = DownloadModule()
                val injector = DownloadInjector()
                val component = appComponent.appComponentImpl
                val apiProvider = component.apiProvider
                // helper, helper2 and factory are set on the injector first because the module
                // factory below reads them back from those fields.
                injector.helper = ApiRepositoryProvider(apiProvider, 1)
                injector.helper2 = ApiSourceProvider(apiProvider, 1)
                injector.factory = DatabaseDaoProvider(component.databaseProvider, 3)
                // InstanceFactory wraps the host that already exists so it can be passed where a
                // provider is expected.
                val hostFactory = InstanceFactory.create(host)
                val databaseProvider = component.databaseProvider
                val contactDaoProvider = ContactDaoProvider(databaseProvider)
                val notificationDaoProvider = NotificationDaoProvider(databaseProvider)
                val adapterDaoProvider = AdapterDaoProvider(databaseProvider)
                // DoubleCheck.provider memoizes the factory, so the module's object is built on
                // the first get and reused after that.
                injector.provider = DoubleCheck.provider(
                    DownloadModuleFactory(
                        module,
                        injector.helper,
                        injector.helper2,
                        injector.factory,
                        hostFactory,
                        contactDaoProvider,
                        notificationDaoProvider,
                        component.settingsProvider,
                        adapterDaoProvider,
                        component.useCaseProvider
                    )
                )
                injector
            }

            2 -> {
                val fragment = app as ProvidersFragment
                // The bound method references keep the fragment reachable for as long as the
                // adapter lives.
                ProviderSelectorAdapter(fragment::onItemClickAction, fragment::onRefreshClickListener)
            }

            3 -> (app as ContextHolder).context.getString(2131951809)
            else -> ApprovePresenter(app as ApproveScreen)
        }
    }
}
