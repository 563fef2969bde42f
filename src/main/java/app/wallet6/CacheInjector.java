package app.wallet6;

import app.talrelix.TalreLixDialog;
import app.talrelix.TalreLixPresenter;
import backupdi.TalreLixComponent;

/**
 * No dependencies; each inject gives the dialog a new TalreLixPresenter.
 */
public final class CacheInjector implements TalreLixComponent {
      @Override
      public final void inject(TalreLixDialog instance) {
        instance.presenter = new TalreLixPresenter();
      }
    }
