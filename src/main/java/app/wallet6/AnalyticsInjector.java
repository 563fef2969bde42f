package app.wallet6;

import app.alerts.edit.PriceAlertFragment;
import alerteditdi.PriceAlertComponent;
import alertform.AlertFormValidator;
import alertpresentation.PriceAlertPresenter;
import analytics.AlertAnalytics;
import domain.PriceAlertInteractor;
import providers.ActionFactory;

/**
 * All fields are public and non-final, and are filled in after construction. inject depends only
 * on provider4.
 */
public final class AnalyticsInjector implements PriceAlertComponent {
      public I8.c_2<AlertAnalytics> provider;
      public I8.b_2 context;
      public I8.c_2<AlertFormValidator> provider2;
      public I8.b_2 context2;
      public ActionFactory helper;
      public I8.b_2 context3;
      public I8.c_2<PriceAlertInteractor> provider3;
      public I8.c_2<PriceAlertPresenter> provider4;

      /**
       * provider4 must be assigned before this runs, or get() throws NullPointerException.
       */
      @Override
      public final void inject(PriceAlertFragment instance) {
        instance.presenter = provider4.get();
      }
    }
