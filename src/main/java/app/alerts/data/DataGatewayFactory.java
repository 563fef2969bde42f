/*
 * Builds either a PriceAlertsDataGateway or a DappRequestHandler, with the choice fixed by the
 * constructor used. The constructor taking an AlertEntityMapperFactory sets kind 0. The
 * four-provider constructor sets kind 1. The same four fields hold different dependencies in each
 * mode, and their names follow the kind 1 order, not the kind 0 one.
 */
package app.alerts.data;

import app.dapp.DappRequestHandler;
import app.dapp.decode.DappListDecoder;
import app.repository2.SettingsRepository;
import bitcoin.BitcoinApi;
import credentials.AssetDao;
import credentials.CoinUsdRateDao;
import credentials.CredentialDao;
import dagger.internal.Factory;
import events.EventsProvider;
import javax.inject.Provider;
import pricealerts.api.PriceAlertsApi;
import pricealerts.mapper.AlertEntityMapper;
import pricealerts.mapper.AlertEntityMapperFactory;
import time.TimeSource;

public final class DataGatewayFactory implements Factory {
   public final int kind;
   public final Provider thirdProvider;
   public final Provider firstProvider;
   public final Provider fourthProvider;
   public final Provider secondProvider;

   /**
    * Stores apiFactory in thirdProvider and the mapper factory in fourthProvider. get for kind 0
    * casts them back to Factory and AlertEntityMapperFactory, and only objects passed through this
    * constructor are sure to satisfy those casts.
    */
   public DataGatewayFactory(final Factory apiFactory, final Provider walletProvider, final AlertEntityMapperFactory alertEntityMapperFactory, final Provider eventsProvider) {
      super();
      this.kind = 0;
      this.thirdProvider = apiFactory;
      this.firstProvider = walletProvider;
      this.fourthProvider = alertEntityMapperFactory;
      this.secondProvider = eventsProvider;
   }

   /**
    * Each provider goes to the field of the same name. Kind 1 reads them in order as the
    * credential DAO, coin USD rate DAO, asset DAO and Bitcoin API.
    */
   public DataGatewayFactory(final Provider firstProvider, final Provider secondProvider, final Provider thirdProvider, final Provider fourthProvider) {
      super();
      this.kind = 1;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
   }

   @Override
   public final Object get() {
      switch (this.kind) {
         case 0: {
            PriceAlertsApi priceAlertsApi = (PriceAlertsApi) ((Factory) this.thirdProvider).get();
            SettingsRepository settingsRepository = (SettingsRepository) this.firstProvider.get();
            // A new TimeSource is made for each gateway; the other dependencies come from the
            // stored fields.
            TimeSource timeSource = new TimeSource();
            AlertEntityMapper priceAlertEntityMapper = (AlertEntityMapper) ((AlertEntityMapperFactory) this.fourthProvider).get();
            EventsProvider eventsProvider = (EventsProvider) this.secondProvider.get();
            return new PriceAlertsDataGateway(priceAlertsApi, settingsRepository, timeSource, priceAlertEntityMapper, eventsProvider);
         }
         default: {
            DappListDecoder dappDecoder = new DappListDecoder();
            CredentialDao credentialDao = (CredentialDao) this.firstProvider.get();
            CoinUsdRateDao coinUsdRateDao = (CoinUsdRateDao) this.secondProvider.get();
            AssetDao assetDao = (AssetDao) this.thirdProvider.get();
            BitcoinApi apiService = (BitcoinApi) this.fourthProvider.get();
            return new DappRequestHandler(dappDecoder, credentialDao, coinUsdRateDao, assetDao, apiService);
         }
      }
   }
}
