/*
 * Injects an InfoFragment with a presenter from the provider factory, which must be assigned
 * before inject runs.
 */
package app.wallet6;

import app.info.InfoFragment;
import app.info.InfoPresenter;
import app.info.di.InfoInjector;
import dagger.internal.Factory;

public final class InfoInjectorImpl implements InfoInjector {
    public Factory<InfoPresenter> provider;

    @Override
    public final void inject(InfoFragment infoFragment) {
        infoFragment.presenter = this.provider.get();
    }
}
