/*
 * Builds a TransactionGateway from seven providers plus a DataGatewayFactory. Each get fetches
 * every dependency once, in the order the gateway constructor takes them, and returns a new
 * gateway.
 */
package app.alerts.data;

import app.dapp.DappRequestHandler;
import com.example.cardano.data.network.NetworkConfig;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.wallet.dao.AssetDaoBase;
import transactions.TransactionApi;
import app.wallet.api.WalletApi;
import credentials.AssetDao;
import credentials.CoinUsdRateDao;
import credentials.CredentialDao;

public final class TransactionFactory implements Factory {
   public final Provider<AssetDao> assetDaoProvider;
   public final Provider<CredentialDao> credentialDaoProvider;
   public final Provider<CoinUsdRateDao> coinUsdRateDaoProvider;
   public final Provider<WalletApi> walletApiProvider;
   public final Provider<TransactionApi> transactionApiProvider;
   public final Provider<NetworkConfig> networkConfigProvider;
   /**
    * Held as the concrete DataGatewayFactory, and its product is cast to DappRequestHandler. That
    * cast holds only when the factory was made with its four-provider constructor, kind 1. A kind
    * 0 instance returns a PriceAlertsDataGateway, and the cast throws ClassCastException.
    */
   public final DataGatewayFactory dataGatewayFactory;
   public final Provider<AssetDaoBase> assetDaoBaseProvider;

   /**
    * The parameter order matches the field order and the gateway's argument order.
    */
   public TransactionFactory(final Provider assetDaoProvider, final Provider credentialDaoProvider, final Provider coinUsdRateDaoProvider, final Provider walletApiProvider, final Provider transactionApiProvider, final Provider networkConfigProvider, final DataGatewayFactory dataGatewayFactory, final Provider assetDaoBaseProvider) {
      super();
      this.assetDaoProvider = assetDaoProvider;
      this.credentialDaoProvider = credentialDaoProvider;
      this.coinUsdRateDaoProvider = coinUsdRateDaoProvider;
      this.walletApiProvider = walletApiProvider;
      this.transactionApiProvider = transactionApiProvider;
      this.networkConfigProvider = networkConfigProvider;
      this.dataGatewayFactory = dataGatewayFactory;
      this.assetDaoBaseProvider = assetDaoBaseProvider;
   }

   @Override
   public final Object get() {
      final AssetDao assetDao = this.assetDaoProvider.get();
      final CredentialDao credentialDao = this.credentialDaoProvider.get();
      final CoinUsdRateDao coinUsdRateDao = this.coinUsdRateDaoProvider.get();
      final WalletApi walletApi = this.walletApiProvider.get();
      final TransactionApi transactionApi = this.transactionApiProvider.get();
      final NetworkConfig networkConfig = this.networkConfigProvider.get();
      // Calling get on the DataGatewayFactory builds a new DappRequestHandler, with its own
      // DappListDecoder, for this gateway.
      final DappRequestHandler dappRequestHandler = (DappRequestHandler)this.dataGatewayFactory.get();
      final AssetDaoBase assetDaoBase = this.assetDaoBaseProvider.get();
      return new TransactionGateway(assetDao, credentialDao, coinUsdRateDao, walletApi, transactionApi, networkConfig, dappRequestHandler, assetDaoBase);
   }
}
