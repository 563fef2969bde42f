/*
 * Gives each DisconnectDialogFragment a new DisconnectPresenter. The presenter is bound to the
 * session id fixed at construction and to the app component's event bus, which is fetched from its
 * provider on every inject call.
 */
package app.wallet6;

import app.disconnect.DisconnectDialogFragment;
import app.disconnect.DisconnectPresenter;
import app.disconnect.di.DisconnectInjector;
import app.wallet2.Web3EventBus;

public final class DisconnectInjectorImpl implements DisconnectInjector {
    public final AppComponent component;
    public final String sessionId;

    public DisconnectInjectorImpl(AppComponent appComponent, String str) {
        this.component = appComponent;
        this.sessionId = str;
    }

    @Override
    public final void inject(DisconnectDialogFragment disconnectDialogFragment) {
        Web3EventBus web3EventBus = this.component.eventBusProvider.get();
        String sessionId = this.sessionId;
        disconnectDialogFragment.disconnectPm = new DisconnectPresenter(sessionId, web3EventBus);
    }
}
