/*
 * Gives each BrareNiaFragment a state holder from the public valueProvider field, which outside
 * code must assign before inject runs.
 */
package app.wallet6;

import app.brarenia.BrareNiaFragment;
import coinselectordi.BrareNiaComponent;
import presentation.StateHolder;

public final class ServiceProviderInjector implements BrareNiaComponent {
      public javax.inject.Provider<StateHolder<?>> valueProvider;

      @Override
      public final void inject(BrareNiaFragment instance) {
        instance.stateHolder = valueProvider.get();
      }
    }
