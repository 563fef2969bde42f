/*
 * Builds a CredentialGateway for kind 0, from a credential DAO, a settings store and
 * SharedPreferences. Any other kind builds an AlertFlagRepository from a flag store, a wallet
 * store action and a fee cache. The three slots mean different things per kind, so the caller must
 * wire them to match.
 */
package app.alerts.data;

import android.content.SharedPreferences;

import app.repository2.FlagStore;
import app.wallet.providers.WalletStoreAction;
import settings.SettingsStore;
import credentials.CredentialDao;
import dagger.internal.Factory;
import fees.FeeProvider;
import fees.ProviderFactory;
import javax.inject.Provider;
import repository.AlertFlagRepository;

public final class GatewayFactory implements Factory {
   public final int kind;
   public final Provider firstProvider;
   public final Provider secondProvider;
   public final Factory thirdFactory;

   public GatewayFactory(final Provider firstProvider, final Provider secondProvider, final Factory thirdFactory, final int kind) {
      super();
      this.kind = kind;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdFactory = thirdFactory;
   }

   @Override
   public final Object get() {
      switch (this.kind) {
         case 0: {
            CredentialDao credentialDao = (CredentialDao) this.firstProvider.get();
            SettingsStore flagDao = (SettingsStore) this.secondProvider.get();
            SharedPreferences sharedPreferences = (SharedPreferences) this.thirdFactory.get();
            return new CredentialGateway(credentialDao, flagDao, sharedPreferences);
         }
         default: {
            FlagStore flagDataStore = (FlagStore) this.firstProvider.get();
            WalletStoreAction dismissedAlertDao = (WalletStoreAction) this.secondProvider.get();
            // The third slot is cast to ProviderFactory before get, so for kinds other than 0 it
            // must be that concrete factory and not just any Factory.
            FeeProvider cache = (FeeProvider) ((ProviderFactory) this.thirdFactory).get();
            return new AlertFlagRepository(flagDataStore, dismissedAlertDao, cache);
         }
      }
   }
}
