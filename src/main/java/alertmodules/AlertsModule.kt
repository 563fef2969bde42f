/*
 * Makes the alerts repository from the component's price-alert gateway and selected-wallet source,
 * then the list interactor on top of that repository.
 */
package alertmodules

import app.wallet6.AppComponent
import domain.AlertsRepository
import domain.PriceAlertListInteractor

/** What the alert settings screens' component makes. */
class AlertsModule {

    fun provideAlertsRepository(component: AppComponent): AlertsRepository =
        AlertsRepository(component.priceAlertsGatewayProvider.get(), component.selectedWalletSourceProvider.get())

    fun providePriceAlertListInteractor(repository: AlertsRepository): PriceAlertListInteractor =
        PriceAlertListInteractor(repository)
}
