package app.ui.tokensalert.di;

import app.ui.tokensalert.TokensAlertFragment;

/**
 * The tokens alert dialog's component: gives the dialog its presenter (app.wallet6.ResultInjector builds it).
 * The dialog calls inject, the injector implements injectResult; both name the one injection.
 */
public interface ResultBinding {
    void injectResult(TokensAlertFragment instance);

    default void inject(TokensAlertFragment instance) {
        injectResult(instance);
    }
}
