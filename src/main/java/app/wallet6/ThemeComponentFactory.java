/*
 * Builds, once per component, a cached theme repository from the common module and resources and a
 * cached theme presenter from the config module and metrics reporter; inject gives every
 * ThemeFragment that same presenter.
 */
package app.wallet6;

import common.CommonModule;
import config.ConfigModule;
import logging.MetricsReporter;
import nodewallet.NodeSettingsFactory;
import nodewallet.NodeStatusFactory;
import resources.ResourcesRepository;
import theme.ThemeFragment;
import theme.ThemePresenter;
import themedata.ThemeRepository;
import themedi.ThemeComponent;

public final class ThemeComponentFactory implements ThemeComponent {
      public final AppComponent appGraph;
      public final javax.inject.Provider<ThemeRepository> provider;
      public final javax.inject.Provider<ThemePresenter> provider2;

      public ThemeComponentFactory(AppComponent appGraph, CommonModule commonModule, ConfigModule configModule) {
        this.appGraph = appGraph;
        javax.inject.Provider<ResourcesRepository> resources = appGraph.resourcesRepositoryProvider;
        // Created on its first get and kept for this component's lifetime.
        this.provider = dagger.internal.DoubleCheck.provider(new NodeSettingsFactory(commonModule, resources, 1));
        javax.inject.Provider<MetricsReporter> metricsReporter = appGraph.metricsReporterProvider;
        // The presenter is built from the config module and the metrics reporter alone.
        this.provider2 = dagger.internal.DoubleCheck.provider(new NodeStatusFactory(configModule, metricsReporter));
      }

      @Override
      public final void inject(ThemeFragment instance) {
        instance.presenter = provider2.get();
      }
    }
