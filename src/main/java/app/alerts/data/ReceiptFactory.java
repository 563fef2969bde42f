/*
 * Builds a new ReceiptService on each get from seven providers, asking each provider once per
 * call. The constructor, the field assignments and the service arguments all take the asset DAO
 * first, then outcome, data source, asset info, USD rate DAO, events and dApp data source.
 */
package app.alerts.data;

import assets.AssetInfoProvider;
import credentials.AssetDao;
import credentials.CoinUsdRateDao;
import datasource.DappDataSource;
import datasource.DataSource;
import dagger.internal.Factory;
import events.EventsProvider;
import javax.inject.Provider;
import outcome.Outcome;

public final class ReceiptFactory implements Factory {
   public final Provider<Outcome> outcomeProvider;
   public final Provider<DataSource> dataSourceProvider;
   public final Provider<AssetInfoProvider> assetInfoProvider;
   public final Provider<CoinUsdRateDao> coinUsdRateDaoProvider;
   public final Provider<EventsProvider> eventsProvider;
   public final Provider<AssetDao> assetDaoProvider;
   public final Provider<DappDataSource> dappDataSourceProvider;

   public ReceiptFactory(final Provider<AssetDao> assetDaoProvider, final Provider<Outcome> outcomeProvider, final Provider<DataSource> dataSourceProvider, final Provider<AssetInfoProvider> assetInfoProvider, final Provider<CoinUsdRateDao> coinUsdRateDaoProvider, final Provider<EventsProvider> eventsProvider, final Provider<DappDataSource> dappDataSourceProvider) {
      super();
      this.assetDaoProvider = assetDaoProvider;
      this.outcomeProvider = outcomeProvider;
      this.dataSourceProvider = dataSourceProvider;
      this.assetInfoProvider = assetInfoProvider;
      this.coinUsdRateDaoProvider = coinUsdRateDaoProvider;
      this.eventsProvider = eventsProvider;
      this.dappDataSourceProvider = dappDataSourceProvider;
   }

   @Override
   public final Object get() {
      // Every provider is asked for a value on each call, so scoping decides whether two
      // ReceiptService objects share a dependency. A scoped provider hands both services the same
      // instance, while an unscoped one creates a new instance each time.
      return new ReceiptService((AssetDao)this.assetDaoProvider.get(), (Outcome)this.outcomeProvider.get(), (DataSource)this.dataSourceProvider.get(), (AssetInfoProvider)this.assetInfoProvider.get(), (CoinUsdRateDao)this.coinUsdRateDaoProvider.get(), (EventsProvider)this.eventsProvider.get(), (DappDataSource)this.dappDataSourceProvider.get());
   }
}
