/*
 * Fills a PriceAlertFragment's presenter from provider4, which outside code must assign before
 * inject, since this class sets none of its public fields itself.
 */
package app.wallet6;

import app.alerts.edit.PriceAlertFragment;
import alerteditdi.PriceAlertComponent;
import alertform.AlertFormValidator;
import alertpresentation.PriceAlertPresenter;
import analytics.AlertAnalytics;
import domain.PriceAlertInteractor;
import providers.ActionFactory;

public final class AnalyticsInjector implements PriceAlertComponent {
      public javax.inject.Provider<AlertAnalytics> provider;
      public dagger.internal.Factory context;
      public javax.inject.Provider<AlertFormValidator> provider2;
      public dagger.internal.Factory context2;
      public ActionFactory helper;
      public dagger.internal.Factory context3;
      public javax.inject.Provider<PriceAlertInteractor> provider3;
      public javax.inject.Provider<PriceAlertPresenter> provider4;

      @Override
      public final void inject(PriceAlertFragment instance) {
        // get is called once per inject, so whether repeated injects share one presenter depends
        // on how provider4 was built.
        instance.presenter = provider4.get();
      }
    }
