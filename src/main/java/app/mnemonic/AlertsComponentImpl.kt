package app.mnemonic

import alertmodules.AlertsModule
import app.wallet6.AppComponent
import dagger.internal.DoubleCheck
import domain.AlertsRepository
import domain.PriceAlertListInteractor
import javax.inject.Provider

/** The alert settings screens' component, on the app's graph: one price alerts repository for its screens. */
class AlertsComponentImpl(val appComponentImpl: AppComponent, val module: AlertsModule) {

    @JvmField
    val alertsRepositoryProvider: Provider<AlertsRepository> =
        DoubleCheck.provider(Provider { module.provideAlertsRepository(appComponentImpl) })

    @JvmField
    val priceAlertListInteractorProvider: Provider<PriceAlertListInteractor> =
        Provider { module.providePriceAlertListInteractor(alertsRepositoryProvider.get()) }
}
