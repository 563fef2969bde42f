/*
 * Sets TokensAlertFragment's view model from resultProvider. resultProvider is a public field that
 * must be assigned before injectResult is called.
 */
package app.wallet6;

import dagger.internal.Factory;
import app.ui.tokensalert.TokensAlertFragment;
import app.ui.tokensalert.TokensAlertViewModel;
import app.ui.tokensalert.di.ResultBinding;

public final class ResultInjector implements ResultBinding {
    public Factory<TokensAlertViewModel> resultProvider;

    @Override
    public void injectResult(TokensAlertFragment instance) {
        instance.tokensAlertPm = resultProvider.get();
    }
}
