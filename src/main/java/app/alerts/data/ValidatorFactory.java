/*
 * Builds one of two objects, with kind fixed by the constructor used. The first constructor leads
 * to a ConfigValidator built from a config API factory, a settings repository and a
 * DaoServiceProvider. The second leads to a WalletRepository built from a wallet store, a
 * resources repository and an events provider. The three fields hold different dependencies in
 * each mode.
 */
package app.alerts.data;

import app.di.providers3.DaoServiceProvider;
import app.repository2.SettingsRepository;
import app.wallet.providers.WalletStore;
import dagger.internal.Factory;
import events.EventsProvider;
import javax.inject.Provider;
import localcache.LocalCache;
import remoteconfig.ConfigApi;
import repository.WalletRepository;
import resources.ResourcesRepository;

public final class ValidatorFactory implements Factory {
   public final int kind;
   public final Provider source;
   public final Provider target;
   public final Provider thirdProvider;

   /**
    * get for kind 0 casts source to Factory and thirdProvider to DaoServiceProvider, and these
    * parameter types guarantee that those casts succeed.
    */
   public ValidatorFactory(final Factory sourceFactory, final Provider target, final DaoServiceProvider daoServiceProvider) {
      super();
      this.kind = 0;
      this.source = sourceFactory;
      this.target = target;
      this.thirdProvider = daoServiceProvider;
   }

   /**
    * Parameters map to target, source and the third slot. Kind 1 reads them as the wallet store,
    * the resources repository and the events provider.
    */
   public ValidatorFactory(final Provider target, final Provider source, final Provider provider) {
      super();
      this.kind = 1;
      this.target = target;
      this.source = source;
      this.thirdProvider = provider;
   }

   @Override
   public final Object get() {
      switch (this.kind) {
         case 0: {
            ConfigApi configApi = (ConfigApi) ((Factory) source).get();
            SettingsRepository settingsRepository = (SettingsRepository) target.get();
            LocalCache localCache = (LocalCache) ((DaoServiceProvider) thirdProvider).get();
            return new ConfigValidator(configApi, settingsRepository, localCache);
         }
         default: {
            WalletStore walletStore = (WalletStore) target.get();
            ResourcesRepository resourcesRepository = (ResourcesRepository) source.get();
            EventsProvider eventsProvider = (EventsProvider) this.thirdProvider.get();
            return new WalletRepository(walletStore, resourcesRepository, eventsProvider);
         }
      }
   }
}
