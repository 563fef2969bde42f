/*
 * Injects an OverviewView with a presenter from the provider factory, which must be assigned
 * before inject runs.
 */
package app.wallet6;

import dagger.internal.Factory;
import app.overview.OverviewPresenter;
import app.overview.OverviewView;
import app.overview.di.OverviewInjector;

public final class OverviewInjectorImpl implements OverviewInjector {
    public Factory<OverviewPresenter> provider;

    @Override
    public final void inject(OverviewView view) {
        view.presenter = this.provider.get();
    }
}
