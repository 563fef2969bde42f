/*
 * Factory that builds a new AmountViewModel on each get call. It pulls nine dependencies from
 * their providers and casts each to the type the view model takes. A provider that returns a
 * different type fails with ClassCastException only when get runs. screenModule is taken as a
 * parameter, but get never reads it.
 */
package app.screen

import analytics.AnalyticsHolderG
import analytics.AnalyticsHolderJ
import app.di.providers3.AddressSource
import app.di.providers3.AdapterDaoProvider
import app.di.providers3.ContactDaoProvider
import app.di.providers3.NotificationDaoProvider
import app.di.providers3.WalletSetupDependenciesProvider
import app.pin.AmountViewModel
import app.pin.PasscodeHost
import app.send.SendAdapter
import app.send.SendSession
import app.send.SendStateHolder
import app.send.WatchUserIdProvider
import app.mnemonic.CallerHolder
import dagger.internal.Factory
import javax.inject.Provider
import resources.ResourcesRepository
import settings.SettingsProvider
import wallet.setup.WalletSetupDependencies

class ScreenProvider(
    screenModule: ScreenModule,
    val sessionSource: ContactDaoProvider,
    val walletSource: NotificationDaoProvider,
    val settingsSource: SettingsProvider,
    val callerSource: CallerHolder,
    val exchangeSource: WalletSetupDependenciesProvider,
    val feeSource: AdapterDaoProvider,
    val resourcesRepository: Provider<ResourcesRepository>,
    val userIdSource: AddressSource,
    val getUserIdUseCase: Factory,
) : Factory {
    override fun get(): Any {
        val analytics = sessionSource.get() as AnalyticsHolderJ
        val analyticsHolderG = walletSource.get() as AnalyticsHolderG
        val settingsRepository = settingsSource.get() as SendSession
        // The pin caller is read from the holder's instance property rather than through get, so
        // it is whatever object that holder holds when get runs.
        val pinCaller = callerSource.instance as PasscodeHost.PinCaller
        val walletSetupDependencies = exchangeSource.get() as WalletSetupDependencies
        val sendAdapter = feeSource.get() as SendAdapter
        val resourcesRepository = resourcesRepository.get()
        val sendStateHolder = userIdSource.get() as SendStateHolder
        val getUserIdUseCase = getUserIdUseCase.get() as WatchUserIdProvider
        // Arguments are positional, so the order of these locals must match the AmountViewModel
        // constructor.
        return AmountViewModel(
            analytics,
            analyticsHolderG,
            settingsRepository,
            pinCaller,
            walletSetupDependencies,
            sendAdapter,
            resourcesRepository,
            sendStateHolder,
            getUserIdUseCase,
        )
    }
}
