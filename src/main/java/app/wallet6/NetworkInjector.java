/*
 * Gives each NetworkFragment the presenter from provider2. Both provider fields are public and
 * must be assigned by outside code before inject runs.
 */
package app.wallet6;

import network.NetworkFragment;
import network.NetworkPresenter;
import networkdata.NetworkSettingsRepository;
import networkdi.NetworkComponent;

public final class NetworkInjector implements NetworkComponent {
      public javax.inject.Provider<NetworkSettingsRepository> provider;
      public javax.inject.Provider<NetworkPresenter> provider2;

      @Override
      public final void inject(NetworkFragment instance) {
        instance.presenter = provider2.get();
      }
    }
