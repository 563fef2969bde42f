/*
 * Builds a new ResourcesViewModel for each ResourcesFragment. It uses the Tron account fixed at
 * construction and the resources repository read at injection time.
 */
package app.wallet6;

import resources.ResourcesFragment;
import resources.ResourcesViewModel;
import app.resources.di.FragmentBinder;
import app.wallet.tron.Account;

public final class ResourcesInjector implements FragmentBinder {
    public final Account account;
    public final AppComponent component;

    public ResourcesInjector(AppComponent component, Account account) {
        this.component = component;
        this.account = account;
    }

    @Override
    public void inject(ResourcesFragment instance) {
        instance.pm = new ResourcesViewModel(account, component.resourcesRepositoryProvider.get());
    }
}
