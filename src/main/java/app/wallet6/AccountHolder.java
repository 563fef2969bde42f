/*
 * Plain holder whose app and feature components are fixed at construction, while the filter,
 * sorting and period holders, the label and the catalog module are public slots that other code
 * sets afterwards.
 */
package app.wallet6;

import catalogdi.CatalogModule;
import marketdata.MarketFilter;
import marketperiods.MarketPeriod;
import markets.MarketSorting;
import result.ValueHolder;

public final class AccountHolder {
      public ValueHolder<MarketFilter> provider;
      public ValueHolder<MarketSorting> provider2;
      public ValueHolder<MarketPeriod> provider3;
      public String label;
      public CatalogModule helper;
      public final AppComponent appGraph;
      public final FeatureComponent featureModule;

      public AccountHolder(AppComponent appGraph, FeatureComponent featureModule) {
        this.appGraph = appGraph;
        this.featureModule = featureModule;
      }
    }
