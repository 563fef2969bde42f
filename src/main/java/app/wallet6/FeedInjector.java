/*
 * Gives each FeedFragment the presenter from provider2, which outside code must assign before
 * inject; the repository provider slot is likewise public.
 */
package app.wallet6;

import feed.FeedFragment;
import feed.FeedPresenter;
import feeddata.FeedRepository;
import feeddi.FeedComponent;

public final class FeedInjector implements FeedComponent {
      public javax.inject.Provider<FeedRepository> provider;
      public javax.inject.Provider<FeedPresenter> provider2;

      @Override
      public final void inject(FeedFragment instance) {
        instance.presenter = provider2.get();
      }
    }
