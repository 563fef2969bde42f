/*
 * Creates one cached report repository and one cached report exporter per holder. Both draw on the
 * renderer passed to the constructor, with the notification and config stores taken from the app
 * graph.
 */
package app.wallet6;

import app.wallet9.ConfigStore;
import core.NotificationStore;
import domain.ReportExporter;
import domain.ReportRepository;
import explorerwallet.ExplorerReportFactory;
import export.ExportFactory;
import app.render.DefaultRenderer;
import reports.ReportFactory;

public final class ReportHolder {
      public final ReportHolder self = this;
      public final AppComponent appGraph;
      public final javax.inject.Provider<ReportRepository> provider;
      public final javax.inject.Provider<ReportExporter> provider2;

      public ReportHolder(AppComponent appGraph, DefaultRenderer defaultRenderer) {
        this.appGraph = appGraph;
        javax.inject.Provider<NotificationStore> notificationStore = appGraph.notificationStoreProvider;
        ExportFactory exportFactory = appGraph.exportFactory;
        // DoubleCheck builds the repository on its first get and returns that instance afterwards.
        this.provider = dagger.internal.DoubleCheck.provider(new ReportFactory(defaultRenderer, notificationStore, exportFactory));
        javax.inject.Provider<ConfigStore> configStore = appGraph.configStoreProvider;
        // The exporter is cached separately from the repository and is built from the same
        // renderer and the config store.
        this.provider2 = dagger.internal.DoubleCheck.provider(new ExplorerReportFactory(defaultRenderer, configStore));
      }
    }
