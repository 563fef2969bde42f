/*
 * Gives each ModelFragment the presenter from the public provider field, which outside code must
 * assign before inject runs.
 */
package app.wallet6;

import model.ModelFragment;
import model.ModelPresenter;
import modeldi.ModelComponent;

public final class ModelProviderInjector implements ModelComponent {
      public javax.inject.Provider<ModelPresenter> provider;

      @Override
      public final void inject(ModelFragment instance) {
        instance.presenter = provider.get();
      }
    }
