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

/**
 * Theme component; the two providers are built once in the constructor.
 */
public final class ThemeComponentFactory implements ThemeComponent {
      public final AppComponent appGraph;
      public final I8.c_2<ThemeRepository> provider;
      public final I8.c_2<ThemePresenter> provider2;

      /**
       * provider2 does not receive provider, so the presenter does not depend on the
       * ThemeRepository built here.
       */
      public ThemeComponentFactory(AppComponent appGraph, CommonModule commonModule, ConfigModule configModule) {
        this.appGraph = appGraph;
        I8.c_2<ResourcesRepository> resources = appGraph.resourcesRepositoryProvider;
        // The same factory class with int 2 yields the ViewerSettings provider in
        // ViewerComponentFactory; only that int differs.
        this.provider = I8.a_2.a(new NodeSettingsFactory(commonModule, resources, 1));
        I8.c_2<MetricsReporter> metricsReporter = appGraph.metricsReporterProvider;
        this.provider2 = I8.a_2.a(new NodeStatusFactory(configModule, metricsReporter));
      }

      @Override
      public final void inject(ThemeFragment instance) {
        instance.presenter = provider2.get();
      }
    }
