/*
 * Gives each ViewStateFragment the presenter from provider, which outside code must assign before
 * inject; the session factory slot is likewise public.
 */
package app.wallet6;

import providers.SessionFactory;
import viewstate.ViewStateFragment;
import viewstate.ViewStatePresenter;
import viewstatedi.ViewStateComponent;

public final class ViewStateInjector implements ViewStateComponent {
      public SessionFactory helper;
      public javax.inject.Provider<ViewStatePresenter> provider;

      @Override
      public final void inject(ViewStateFragment instance) {
        instance.presenter = provider.get();
      }
    }
