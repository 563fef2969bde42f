/*
 * Gives each PlayerFragment the presenter from provider, a public field that outside code must
 * assign before inject; firstProvider is likewise a public slot.
 */
package app.wallet6;

import player.PlayerFragment;
import player.PlayerInteractor;
import player.PlayerPresenter;
import playerdi.PlayerComponent;

public final class PlayerProviderInjector implements PlayerComponent {
      public javax.inject.Provider<PlayerInteractor> firstProvider;
      public javax.inject.Provider<PlayerPresenter> provider;

      @Override
      public final void inject(PlayerFragment instance) {
        instance.presenter = provider.get();
      }
    }
