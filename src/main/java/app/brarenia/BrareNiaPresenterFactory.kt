/*
 * Builds the selector's presenter for BrareNiaFragment from the graph App.appComponent holds when
 * invoke runs. Each invoke makes a new Component, and each inject builds a new presenter.
 */
package app.brarenia

import app.wallet6.AppComponent
import io.noone.androidwallet.App
import logging.AppLogger

/** Makes the component that gives the market-coin selector its presenter, on the app's graph. */
class BrareNiaPresenterFactory : () -> BrareNiaPresenterFactory.Component? {

    override fun invoke(): Component = Component(App.appComponent)

    class Component(private val app: AppComponent) {
        fun inject(fragment: BrareNiaFragment) {
            // Replaces whatever presenter the fragment held. Each provider's get() is asked again
            // on every inject.
            fragment.brareNiaPm = BrareNiaViewModel(
                app.walletRepositoryProvider.get(),
                BrareNiaResources(app.resourcesRepositoryProvider.get()),
                app.marketListSourceProvider.get(),
                app.fiatCurrencyGatewayProvider.get(),
                AppLogger.LOG
            )
        }
    }
}
