/*
 * Injects an AddressSyncFragment with the presenter supplied by the holder provider. The provider
 * and factory fields are public and are not assigned in this class, so outside code must fill them
 * first.
 */
package app.wallet6;

import addresssync.AddressSyncFragment;
import addresssync.AddressSyncInteractor;
import addresssync.AddressSyncPresenter;
import addresssyncdi.AddressSyncComponent;
import send.SendLimitsFactory;
import send.SendStateFactory;
import wallet.WalletListLoader;

public final class AddressSyncComponentImpl implements AddressSyncComponent {
      public SendStateFactory helper;
      public SendLimitsFactory helper2;
      public javax.inject.Provider<WalletListLoader> provider;
      public javax.inject.Provider<AddressSyncInteractor> provider2;
      public javax.inject.Provider<AddressSyncPresenter> holder;

      @Override
      public final void inject(AddressSyncFragment instance) {
        // A null holder throws NullPointerException here.
        instance.presenter = holder.get();
      }
    }
