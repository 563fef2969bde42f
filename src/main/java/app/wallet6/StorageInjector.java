/*
 * Gives each StorageFragment the presenter from provider2. Both provider fields are public, and
 * outside code must set them before inject.
 */
package app.wallet6;

import storage.StorageFragment;
import storage.StoragePresenter;
import storagedata.StorageRepository;
import storagedi.StorageComponent;

public final class StorageInjector implements StorageComponent {
      public javax.inject.Provider<StorageRepository> provider;
      public javax.inject.Provider<StoragePresenter> provider2;

      @Override
      public final void inject(StorageFragment instance) {
        instance.presenter = provider2.get();
      }
    }
