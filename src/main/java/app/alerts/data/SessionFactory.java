/*
 * Builds a SessionGateway from a Credentials object obtained from parent, a new AssetSelector, and
 * the wallet API and three DAOs from providers, producing a new gateway on each get.
 */
package app.alerts.data;

import assets.AssetSelector;
import credentials.Credentials;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.wallet.api.WalletApi;
import credentials.CredentialDao;
import credentials.AssetDao;
import credentials.CoinUsdRateDao;

public final class SessionFactory implements Factory {
   public final Provider<WalletApi> dataProvider;
   public final Provider<AssetDao> settingsProvider;
   public final Provider<CoinUsdRateDao> networkProvider;
   /**
    * Field names do not match their types: rateProvider carries the CredentialDao,
    * settingsProvider the AssetDao and networkProvider the CoinUsdRateDao.
    */
   public final Provider<CredentialDao> rateProvider;
   public final Factory parent;

   public SessionFactory(final Factory parent, final Provider dataProvider, final Provider rateProvider, final Provider settingsProvider, final Provider networkProvider) {
      super();
      this.parent = parent;
      this.dataProvider = dataProvider;
      this.rateProvider = rateProvider;
      this.settingsProvider = settingsProvider;
      this.networkProvider = networkProvider;
   }

   @Override
   public final Object get() {
      final Credentials credentialsDataStore = (Credentials) parent.get();
      final AssetSelector credentialsFactory = new AssetSelector();
      // Arguments go in the order credentials, selector, wallet API, credential DAO, asset DAO,
      // rate DAO, which differs from the constructor's parameter order.
      return new SessionGateway(credentialsDataStore, credentialsFactory, (WalletApi)this.dataProvider.get(), (CredentialDao)this.rateProvider.get(), (AssetDao)this.settingsProvider.get(), (CoinUsdRateDao)this.networkProvider.get());
   }
}
