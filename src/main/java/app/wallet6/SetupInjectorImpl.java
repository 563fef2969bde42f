/*
 * Injects a SetupView with a presenter from the presenter factory. inject reads no other field, so
 * setupStep, setupHandler, value, lockOption, enabled and networkState are only held here.
 * presenter must be set before inject runs.
 */
package app.wallet6;

import app.domain.NetworkState;
import dagger.internal.Factory;
import app.alerts.LockOption;
import app.setup.SetupHandler;
import app.setup.SetupStep;
import app.setup.di.SetupInjector;
import app.setup.ui.SetupPresenter;
import app.setup.ui.SetupView;

public final class SetupInjectorImpl implements SetupInjector {
    public Factory<SetupStep> setupStep;
    public Factory<SetupHandler> setupHandler;
    public Factory<String> value;
    public Factory<LockOption> lockOption;
    public Factory<Boolean> enabled;
    public Factory<NetworkState> networkState;
    public Factory<SetupPresenter> presenter;

    @Override
    public final void inject(SetupView view) {
        view.presenter = this.presenter.get();
    }
}
