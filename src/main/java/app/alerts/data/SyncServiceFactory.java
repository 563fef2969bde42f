/*
 * Builds an AssetsRepository on each get. It pulls the Bitcoin API, asset info, currency
 * repository and three DAOs from providers, creates a new JsonMapper and ErrorHandler, and gets
 * the events provider from a Factory. All nine are then passed in a fixed order.
 */
package app.alerts.data;

import assets.AssetInfoProvider;
import bitcoin.BitcoinApi;
import credentials.AssetDao;
import credentials.CoinUsdRateDao;
import credentials.CredentialDao;
import currency.CurrencyRepository;
import dagger.internal.Factory;
import encoding.JsonMapper;
import errors.ErrorHandler;
import events.EventsProvider;
import javax.inject.Provider;

public final class SyncServiceFactory implements Factory {
   /**
    * Typed as Factory, so the result of its get is cast to EventsProvider. A factory that produces
    * any other type makes get throw ClassCastException.
    */
   public final Factory eventsFactory;
   public final Provider<BitcoinApi> bitcoinApiProvider;
   public final Provider<AssetInfoProvider> assetInfoProvider;
   public final Provider<CurrencyRepository> currencyRepositoryProvider;
   public final Provider<CoinUsdRateDao> coinUsdRateDaoProvider;
   public final Provider<CredentialDao> credentialDaoProvider;
   public final Provider<AssetDao> assetDaoProvider;

   public SyncServiceFactory(final Provider bitcoinApiProvider, final Provider assetInfoProvider, final Provider currencyRepositoryProvider, final Provider coinUsdRateDaoProvider, final Provider credentialDaoProvider, final Provider assetDaoProvider, final Factory eventsFactory) {
      super();
      this.bitcoinApiProvider = bitcoinApiProvider;
      this.assetInfoProvider = assetInfoProvider;
      this.currencyRepositoryProvider = currencyRepositoryProvider;
      this.coinUsdRateDaoProvider = coinUsdRateDaoProvider;
      this.credentialDaoProvider = credentialDaoProvider;
      this.assetDaoProvider = assetDaoProvider;
      this.eventsFactory = eventsFactory;
   }

   @Override
   public final Object get() {
      final BitcoinApi apiService = (BitcoinApi)bitcoinApiProvider.get();
      final AssetInfoProvider sharedPrefManager = (AssetInfoProvider)assetInfoProvider.get();
      // JsonMapper and ErrorHandler are created per call rather than injected, so each repository
      // owns its own pair.
      final JsonMapper currencyEncoder = new JsonMapper();
      final CurrencyRepository currencyRepository = (CurrencyRepository)currencyRepositoryProvider.get();
      final CoinUsdRateDao currencyDao = (CoinUsdRateDao)coinUsdRateDaoProvider.get();
      final CredentialDao settingsDao = (CredentialDao)credentialDaoProvider.get();
      final AssetDao networkDao = (AssetDao)assetDaoProvider.get();
      final ErrorHandler errorUtils = new ErrorHandler();
      // Argument order must match the AssetsRepository constructor: API, asset info, mapper,
      // currency repository, rate DAO, credential DAO, asset DAO, error handler, events.
      final AssetsRepository assetsRepository = new AssetsRepository(apiService, sharedPrefManager, currencyEncoder, currencyRepository, currencyDao, settingsDao, networkDao, errorUtils, (EventsProvider)eventsFactory.get());
      return assetsRepository;
   }
}
