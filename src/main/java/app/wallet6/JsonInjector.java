/*
 * Builds a fresh SessionRequestPresenter for each SessionRequestHolder. Some inputs are fixed at
 * construction: the request model, the wallet and the enabled flag. The rest are app-level
 * providers read at injection time.
 */
package app.wallet6;

import app.core.holder.SessionRequestModel;
import app.json.di.JsonBinding;
import app.wallet.manager.WalletManager;
import wallet.Wallet;
import app.walletconnect.sessionrequest.RequestContentBuilder;
import app.walletconnect.sessionrequest.SessionRequestHolder;
import app.walletconnect.sessionrequest.SessionRequestPresenter;

public final class JsonInjector implements JsonBinding {
    public final AppComponent component;
    public final SessionRequestModel clock;
    /**
     * Stored as a boxed Boolean and passed through unchanged; a null value is not rejected here.
     */
    public final Boolean enabled;
    public final Wallet codec;

    public JsonInjector(AppComponent component, SessionRequestModel clock, Wallet codec, Boolean enabled) {
        this.component = component;
        this.clock = clock;
        this.enabled = enabled;
        this.codec = codec;
    }

    @Override
    public void injectJson(SessionRequestHolder instance) {
        // clock goes both to the presenter and to RequestContentBuilder, so both use the same
        // request model. walletRepositoryProvider is read twice, once for WalletManager and once
        // as the presenter's fourth argument.
        instance.presenter = new SessionRequestPresenter(
                clock,
                enabled,
                new WalletManager(
                        component.walletRepositoryProvider.get(),
                        component.configStoreProvider.get(),
                        component.gson.get()
                ),
                component.walletRepositoryProvider.get(),
                new RequestContentBuilder(clock, codec, component.resourcesRepositoryProvider.get()),
                component.newRequestRepository(),
                component.web3EventBusProvider.get());
    }
}
