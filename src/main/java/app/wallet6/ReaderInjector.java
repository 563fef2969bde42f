package app.wallet6;

import document.DocumentFragment;
import document.DocumentPresenter;
import documentdi.DocumentComponent;

/**
 * Presenter provider is assigned after construction.
 */
public final class ReaderInjector implements DocumentComponent {
      public javax.inject.Provider<DocumentPresenter> provider;

      /**
       * provider must be set first, or get() throws NullPointerException.
       */
      @Override
      public final void inject(DocumentFragment instance) {
        instance.presenter = provider.get();
      }
    }
