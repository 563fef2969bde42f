/*
 * Gives each SyncFragment the presenter from provider2, which outside code must assign before
 * inject; the action factory, factory and repository slots are public and likewise set from
 * outside.
 */
package app.wallet6;

import providers.ActionFactory;
import sync.SyncFragment;
import sync.SyncPresenter;
import app.repository2.SyncRepository;
import syncdi.SyncComponent;

public final class SyncInjector implements SyncComponent {
      public ActionFactory helper;
      public dagger.internal.Factory context;
      public javax.inject.Provider<SyncRepository> provider;
      public javax.inject.Provider<SyncPresenter> provider2;

      @Override
      public final void inject(SyncFragment instance) {
        instance.presenter = provider2.get();
      }
    }
