/*
 * Keeps the feature component and two mutable slots, one for a market filter holder and one for a
 * sorting holder, that other code assigns after construction.
 */
package app.wallet6;

import marketdata.MarketFilter;
import markets.MarketSorting;
import result.ValueHolder;

public final class CatalogHolder {
      public ValueHolder<MarketFilter> provider;
      public ValueHolder<MarketSorting> provider2;
      public final FeatureComponent featureModule;

      public CatalogHolder(AppComponent appGraph, FeatureComponent featureModule,
          ScopedFactoryInjector scopedFactoryInjector) {
        this.featureModule = featureModule;
      }
    }
