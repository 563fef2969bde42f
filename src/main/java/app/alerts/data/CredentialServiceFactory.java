/*
 * Builds one of two services from the same six slots, chosen by kind. Kind 0 reads the slots as
 * the secure API, asset DAO, credential DAO, outcome, preferences and wallet DAO for an
 * AssetsGateway. Any other kind reads them as the dApp data source, chain API, Doge, price feed,
 * EVM and Tron services for a WalletProvider. The caller must wire each slot to match the kind,
 * because every get casts its value without checking.
 */
package app.alerts.data;

import android.content.SharedPreferences;

import assets.WalletBuilder;
import chainapi.ChainApi;
import app.wallet10.WalletProvider;
import credentials.AssetDao;
import credentials.CredentialDao;
import credentials.WalletDao;
import datasource.DappDataSource;
import dagger.internal.Factory;
import doge.DogeGateway;
import app.wallet.evm.EvmWalletService;
import helpers.ClearCacheHelper;
import javax.inject.Provider;
import pricefeed.PriceFeedApi;
import outcome.Outcome;
import secure.SecureApi;
import tron.TronGateway;

public final class CredentialServiceFactory implements Factory {
   public final int kind;
   public final Provider firstProvider;
   public final Provider secondProvider;
   public final Provider thirdProvider;
   public final Provider fourthProvider;
   public final Provider fifthProvider;
   /**
    * Typed as Factory rather than Provider, but used the same way: get is called once per build.
    */
   public final Factory sixthFactory;

   public CredentialServiceFactory(final Provider firstProvider, final Provider secondProvider, final Provider thirdProvider, final Provider fourthProvider, final Provider fifthProvider, final Factory sixthFactory, final int kind) {
      super();
      this.kind = kind;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
      this.fifthProvider = fifthProvider;
      this.sixthFactory = sixthFactory;
   }

   @Override
   public final Object get() {
      switch (this.kind) {
         case 0: {
            SecureApi accountApi = (SecureApi) this.firstProvider.get();
            AssetDao dataStore = (AssetDao) this.secondProvider.get();
            CredentialDao cacheSource = (CredentialDao) this.thirdProvider.get();
            Outcome outcome = (Outcome) this.fourthProvider.get();
            // WalletBuilder and ClearCacheHelper are created on each call rather than supplied, so
            // no two AssetsGateway instances share them.
            WalletBuilder walletRequestBuilder = new WalletBuilder();
            SharedPreferences sharedPreferences = (SharedPreferences) this.fifthProvider.get();
            ClearCacheHelper manager = new ClearCacheHelper();
            WalletDao walletDao = (WalletDao) this.sixthFactory.get();
            return new AssetsGateway(accountApi, dataStore, cacheSource, outcome, walletRequestBuilder, sharedPreferences, manager, walletDao);
         }
         // Every kind other than 0 takes this branch. The slots are fetched first to sixth, which
         // is the order the WalletProvider constructor takes them.
         default: {
            DappDataSource dappListDataSource = (DappDataSource) this.firstProvider.get();
            ChainApi chainApi = (ChainApi) this.secondProvider.get();
            DogeGateway dogeApiService = (DogeGateway) this.thirdProvider.get();
            PriceFeedApi priceFeedApi = (PriceFeedApi) this.fourthProvider.get();
            EvmWalletService ethereumApiService = (EvmWalletService) this.fifthProvider.get();
            TronGateway tronApiService = (TronGateway) this.sixthFactory.get();
            return new WalletProvider(dappListDataSource, chainApi, dogeApiService, priceFeedApi, ethereumApiService, tronApiService);
         }
      }
   }
}
