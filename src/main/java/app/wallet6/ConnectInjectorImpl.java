/*
 * Builds a new ConnectorImpl for each Connector passed to inject. It takes the settings store,
 * wallet controller, wallets repository and event bus from the app component, and adds the session
 * holder given at construction.
 */
package app.wallet6;

import app.connect.Connector;
import app.connect.ConnectorImpl;
import app.connect.di.ConnectInjector;
import app.sessions.SessionHolder;

public final class ConnectInjectorImpl implements ConnectInjector {
    public final AppComponent component;
    public final SessionHolder holder;

    public ConnectInjectorImpl(AppComponent appComponent, SessionHolder sessionHolder) {
        this.component = appComponent;
        this.holder = sessionHolder;
    }

    @Override
    public final void inject(Connector connector) {
        AppComponent appComponent = this.component;
        connector.presenter = new ConnectorImpl(appComponent.settingsStoreProvider.get(), this.holder, appComponent.walletControllerProvider.get(), appComponent.getWalletsRepository(), appComponent.eventBusProvider.get());
    }
}
