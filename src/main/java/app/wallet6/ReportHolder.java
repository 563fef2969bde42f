package app.wallet6;

import app.wallet9.ConfigStore;
import core.NotificationStore;
import domain.ReportExporter;
import domain.ReportRepository;
import explorerwallet.ExplorerReportFactory;
import export.ExportFactory;
import app.render.DefaultRenderer;
import reports.ReportFactory;

/**
 * Report providers are built once per holder; both wrap the same DefaultRenderer passed in.
 */
public final class ReportHolder {
      public final ReportHolder self = this;
      public final AppComponent appGraph;
      public final I8.c_2<ReportRepository> provider;
      public final I8.c_2<ReportExporter> provider2;

      /**
       * provider2 does not read provider, so the two assignments may be reordered.
       */
      public ReportHolder(AppComponent appGraph, DefaultRenderer defaultRenderer) {
        this.appGraph = appGraph;
        I8.c_2<NotificationStore> notificationStore = appGraph.notificationStoreProvider;
        ExportFactory exportFactory = appGraph.exportFactory;
        this.provider = I8.a_2.a(new ReportFactory(defaultRenderer, notificationStore, exportFactory));
        I8.c_2<ConfigStore> configStore = appGraph.configStoreProvider;
        this.provider2 = I8.a_2.a(new ExplorerReportFactory(defaultRenderer, configStore));
      }
    }
