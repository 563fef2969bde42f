/*
 * Builds a new MarketFilterPresenter on every inject from the feature graph's portfolio repository
 * and the filter and sorting holders fixed at construction.
 */
package app.wallet6;

import marketdata.MarketFilter;
import marketfilter.MarketFilterFragment;
import marketfilter.MarketFilterPresenter;
import marketfilterdi.MarketFilterComponent;
import markets.MarketSorting;
import result.ValueHolder;

public final class ClientInjector implements MarketFilterComponent {
      public final FeatureComponent featureModule;
      public final ValueHolder<MarketFilter> provider;
      public final ValueHolder<MarketSorting> provider2;

      public ClientInjector(FeatureComponent featureModule, ValueHolder filterHolder, ValueHolder sortingHolder) {
        this.featureModule = featureModule;
        this.provider = filterHolder;
        this.provider2 = sortingHolder;
      }

      @Override
      public final void inject(MarketFilterFragment instance) {
        // Each fragment gets its own presenter, but all of them receive the same two holder
        // objects given to the constructor.
        instance.presenter = new MarketFilterPresenter(featureModule.portfolioRepositoryProvider.get(), provider, provider2);
      }
    }
