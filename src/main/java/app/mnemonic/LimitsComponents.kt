package app.mnemonic

import analytics.LimitSetTracker
import app.limits.GetSendDailyLimitUseCase
import app.price.di.FiatCurrencyHolder
import component.SetLimitsComponent
import domain.LimitsUseCase
import io.noone.androidwallet.ui.settings.limits.limitsset.SetLimitsViewModel
import javax.inject.Provider
import network.NetworkModule

/**
 * Builds the set-limits graphs on the app graph. The creation graph's [networkModule] is made on
 * first use and kept here.
 */
class LimitsComponentFactory(val appComponent: AppComponentImpl) {
    var networkModule: NetworkModule? = null
}

/** The graph of a first limit: its use case comes from [NetworkModule]. */
class LimitsCreationComponent(appComponent: AppComponentImpl, networkModule: NetworkModule) {
    val limitsUseCaseProvider: Provider<LimitsUseCase> = Provider {
        networkModule.provideLimitsUseCase(appComponent.profileRepositoryProvider.get(), appComponent.fiatCurrencyGatewayProvider.get())
    }
}

/** The graph of a limit being changed. */
class LimitsChangeComponent(appComponent: AppComponentImpl) {
    val limitsUseCaseProvider: Provider<LimitsUseCase> = Provider {
        LimitsUseCase(appComponent.profileRepositoryProvider.get(), appComponent.fiatCurrencyGatewayProvider.get())
    }
}

class LimitsCreationProvider(private val appComponent: AppComponentImpl, private val component: LimitsCreationComponent) :
    SetLimitsComponent.Provider {
    override fun injector(): SetLimitsComponent = SetLimitsViewModelInjector(appComponent, component.limitsUseCaseProvider)
}

class LimitsChangeProvider(private val appComponent: AppComponentImpl, private val component: LimitsChangeComponent) :
    SetLimitsComponent.Provider {
    override fun injector(): SetLimitsComponent = SetLimitsViewModelInjector(appComponent, component.limitsUseCaseProvider)
}

/** Fills the view model from the app graph, with the use case of its screen type's graph. */
class SetLimitsViewModelInjector(private val appComponent: AppComponentImpl, private val limitsUseCase: Provider<LimitsUseCase>) : SetLimitsComponent {
    override fun inject(viewModel: SetLimitsViewModel) {
        viewModel.limitsUseCase = limitsUseCase.get()
        viewModel.limitsState = LimitSetTracker(appComponent.analytics())
        viewModel.getSendDailyLimitUseCase = GetSendDailyLimitUseCase(appComponent.profileRepositoryProvider.get())
        viewModel.getSelectedFiatCurrencyUseCase = FiatCurrencyHolder(appComponent.fiatCurrencyGatewayProvider.get())
    }
}
