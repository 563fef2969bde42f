/*
 * Wires the catalog screen. The constructor builds a cached analytics provider and a cached
 * presenter provider from the catalog module, the app and feature graphs and the filter holder.
 * inject hands that presenter to each CatalogFragment, and child components receive this instance
 * so they share those providers.
 */
package app.wallet6;

import analytics.CatalogAnalytics;
import catalog.CatalogFragment;
import catalog.CatalogPresenter;
import catalogdi.CatalogAnalyticsFactory;
import catalogdi.CatalogComponent;
import catalogdi.CatalogModule;
import catalogdi.CatalogPresenterFactory;
import domain.AnalyticsService;
import domain.PortfolioRepository;
import providers.ListFactory;
import providers.NavigatorFactory;
import resources.ResourcesRepository;
import result.ValueHolder;

public final class CatalogComponentFactory implements CatalogComponent {
      public final CatalogComponentFactory self = this;
      public final AppComponent appGraph;
      public final FeatureComponent featureModule;
      public final javax.inject.Provider<CatalogAnalytics> provider;
      public final dagger.internal.Factory provider2;
      public final javax.inject.Provider<CatalogPresenter> provider3;
      public final dagger.internal.Factory helper;

      public CatalogComponentFactory(AppComponent appGraph, FeatureComponent featureModule,
          CatalogModule catalogModule, ValueHolder filterHolder, ValueHolder sortingHolder) {
        this.appGraph = appGraph;
        this.featureModule = featureModule;
        javax.inject.Provider<AnalyticsService> analyticsService = appGraph.analyticsServiceProvider;
        // Analytics is created once per component and is passed to the presenter factory as this
        // cached provider.
        this.provider = dagger.internal.DoubleCheck.provider(new CatalogAnalyticsFactory(catalogModule, analyticsService, 0));
        // Only the filter holder reaches the presenter; the sorting holder is wrapped separately
        // at the end.
        this.provider2 = dagger.internal.InstanceFactory.create(filterHolder);
        ListFactory listFactory = appGraph.listFactory;
        javax.inject.Provider<PortfolioRepository> portfolioRepository = featureModule.portfolioRepositoryProvider;
        javax.inject.Provider<ResourcesRepository> resources = appGraph.resourcesRepositoryProvider;
        NavigatorFactory navigatorFactory = appGraph.navigatorFactory;
        // Depends on provider and provider2, so it must follow them. DoubleCheck yields one
        // CatalogPresenter per component.
        this.provider3 = dagger.internal.DoubleCheck.provider(new CatalogPresenterFactory(catalogModule, listFactory, provider, portfolioRepository, resources, navigatorFactory, provider2));
        this.helper = dagger.internal.InstanceFactory.create(sortingHolder);
      }

      @Override
      public final void inject(CatalogFragment instance) {
        instance.presenter = provider3.get();
      }

      @Override
      public final CatalogChildComponent catalogChildComponent() {
        // Returns a new child on each call, sharing this instance's cached providers.
        return new CatalogChildComponent(appGraph, featureModule, self);
      }
    }
