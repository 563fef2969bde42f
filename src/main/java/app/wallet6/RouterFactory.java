/*
 * Builds the currency screen's presenter on each injectRouter call from app-level providers. It
 * combines a DispatchWrapper around the fiat currency gateway with a SendConfigDependencies
 * bundle.
 */
package app.wallet6;

import app.router.RouterSettings;
import app.router.di.RouterInjectable;
import app.price.di.SendConfigDependencies;
import app.wallet.DispatchWrapper;
import wallet.currency.WalletCurrencyFragment;
import wallet.currency.WalletCurrencyPm;

public final class RouterFactory implements RouterInjectable {

    public final AppComponent component;
    public final RouterSettings settings;

    public RouterFactory(AppComponent component, RouterSettings settings) {

        this.component = component;
        this.settings = settings;
    }

    @Override
    public void injectRouter(WalletCurrencyFragment instance) {

        // fiatCurrencyGatewayProvider is read twice, here and again for SendConfigDependencies.
        // The presenter is assigned to the fragment only after both pieces are built.
        DispatchWrapper routerPresenter = new DispatchWrapper(
                component.fiatCurrencyGatewayProvider.get()
        );

        WalletCurrencyPm presenter = new WalletCurrencyPm(routerPresenter,
                new SendConfigDependencies(
                        component.fiatCurrencyGatewayProvider.get(),
                        component.sendConfigUseCaseProvider.get(),
                        component.settingsStoreProvider.get()
                )
        );

        instance.presenter = presenter;
    }
}
