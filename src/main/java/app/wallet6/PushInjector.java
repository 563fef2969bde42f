/*
 * Gives each PushFragment the presenter from the public provider field, which must be set before
 * inject.
 */
package app.wallet6;

import push.PushFragment;
import push.PushPresenter;
import pushdi.PushComponent;

public final class PushInjector implements PushComponent {
      public javax.inject.Provider<PushPresenter> provider;

      @Override
      public final void inject(PushFragment instance) {
        instance.presenter = provider.get();
      }
    }
