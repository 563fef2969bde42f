/*
 * Sets an AssetsView's presenter from the presenter factory. inject reads no other field, so the
 * remaining public fields are only held here. presenter must be assigned beforehand, or inject
 * throws NullPointerException.
 */
package app.wallet6;

import app.assets.AssetsView;
import app.dapp.session.BaseAssetsPresenter;
import app.assets.di.AssetsInjector;
import app.data.StorageProvider;
import dagger.internal.Factory;
import app.inject.InstanceProvider;
import app.metrics.MetricsSource;
import app.schedulers.BindingHolder;
import app.transfer.AppServiceProvider;

public final class AssetsInjectorImpl implements AssetsInjector {
    public InstanceProvider provider;
    public AppServiceProvider appService;
    public BindingHolder binding;
    public MetricsSource metrics;
    public Factory<StorageProvider> storage;
    public Factory<BaseAssetsPresenter> presenter;

    @Override
    public final void inject(AssetsView assetsView) {
        assetsView.presenter = this.presenter.get();
    }
}
