/*
 * Gives each ToolbarFragment the presenter from the public provider field, which outside code must
 * assign before inject runs.
 */
package app.wallet6;

import toolbar.ToolbarFragment;
import toolbar.ToolbarPresenter;
import toolbardi.ToolbarComponent;

public final class ToolbarProviderInjector implements ToolbarComponent {
      public javax.inject.Provider<ToolbarPresenter> provider;

      @Override
      public final void inject(ToolbarFragment instance) {
        instance.presenter = provider.get();
      }
    }
