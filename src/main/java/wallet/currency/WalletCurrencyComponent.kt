package wallet.currency

import app.wallet6.AppComponent

/** The wallet currency screen's graph: its presenter on the app's fiat currency gateway. */
class WalletCurrencyComponent(private val appComponent: AppComponent) {

    fun inject(fragment: WalletCurrencyFragment) {
        fragment.walletCurrencyPm = WalletCurrencyPm(
            appComponent.fiatCurrencyGatewayProvider.get(),
            appComponent.fiatCurrencyGatewayProvider.get()
        )
    }
}
