/*
 * Hands listProvider's view model to an AssetFragment. listProvider is not set by any constructor
 * and must be assigned before injectList runs.
 */
package app.wallet6;

import app.assetdetail.AssetDetailViewModel;
import app.assetdetail.AssetFragment;
import app.assetdetail.di.ListBinder;
import dagger.internal.Factory;

public final class ListInjector implements ListBinder {
    public Factory<AssetDetailViewModel> listProvider;

    @Override
    public void injectList(AssetFragment instance) {
        instance.assetPm = listProvider.get();
    }
}
