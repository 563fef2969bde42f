/*
 * Builds a new AlarmPresenter on every inject from the app graph's wallet repository and an
 * AlarmAnalytics wrapped around the analytics service fetched at that moment.
 */
package app.wallet6;

import alarm.AlarmFragment;
import alarm.AlarmPresenter;
import alarmdi.AlarmComponent;
import analytics.AlarmAnalytics;

public final class AlarmInjector implements AlarmComponent {
      public final AppComponent appGraph;

      public AlarmInjector(AppComponent appGraph) {
        this.appGraph = appGraph;
      }

      @Override
      public final void inject(AlarmFragment instance) {
        AppComponent graph = appGraph;
        instance.presenter = new AlarmPresenter(graph.walletRepository(), new AlarmAnalytics(graph.analyticsServiceProvider.get()));
      }
    }
