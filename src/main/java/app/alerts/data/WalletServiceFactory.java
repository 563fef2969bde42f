/*
 * Builds a new BalanceAlertGateway on each get. The alert API comes from parent; the data store
 * gateway, settings repository and events come from providers. It also takes an id from
 * idGenerator and a balance alert DAO from secureStorage, and creates a fresh TimeSource.
 */
package app.alerts.data;

import wallet.alerts.api.WalletAlertApi;
import app.repository2.SettingsRepository;
import assets.BalanceAlertDao;
import datastore.DataStoreGateway;
import dagger.internal.Factory;
import events.EventsProvider;
import id.GeneratedId;
import id.IdGenerator;
import javax.inject.Provider;
import security.SecureStorage;
import time.TimeSource;

public final class WalletServiceFactory implements Factory {
   public final Provider<DataStoreGateway> accountProvider;
   public final Provider<SettingsRepository> walletProvider;
   public final Provider<EventsProvider> eventsProvider;
   /**
    * idGenerator and secureStorage are concrete classes rather than Providers, and the results of
    * their get calls are cast to GeneratedId and BalanceAlertDao.
    */
   public final IdGenerator idGenerator;
   public final SecureStorage secureStorage;
   public final Factory parent;

   public WalletServiceFactory(final Factory parent, final Provider accountProvider, final Provider walletProvider, final IdGenerator idGenerator, final SecureStorage secureStorage, final Provider eventsProvider) {
      super();
      this.parent = parent;
      this.accountProvider = accountProvider;
      this.walletProvider = walletProvider;
      this.idGenerator = idGenerator;
      this.secureStorage = secureStorage;
      this.eventsProvider = eventsProvider;
   }

   @Override
   public final Object get() {
      final WalletAlertApi apiService = (WalletAlertApi)parent.get();
      final DataStoreGateway localDataSource = (DataStoreGateway)accountProvider.get();
      final SettingsRepository settingsRepository = (SettingsRepository)walletProvider.get();
      final GeneratedId generatedId = (GeneratedId)idGenerator.get();
      final BalanceAlertDao settingsStore = (BalanceAlertDao)secureStorage.get();
      // Arguments follow the gateway's constructor order, with TimeSource placed between the DAO
      // and the events provider, so the events provider is fetched last.
      final BalanceAlertGateway balanceAlertGateway = new BalanceAlertGateway(apiService, localDataSource, settingsRepository, generatedId, settingsStore, new TimeSource(), (EventsProvider)eventsProvider.get());
      return balanceAlertGateway;
   }
}
