/*
 * Builds a new WalletViewModel2 for each BitcoinLikeConfigurationFragment. It uses the token
 * string given at construction and the data store gateway read at injection time.
 */
package app.wallet6;

import app.events.EventListener;
import app.exchange.BitcoinLikeConfigurationFragment;
import app.exchange.WalletViewModel2;

public final class TokenFactory implements EventListener {
    public final AppComponent component;
    public final String token;

    public TokenFactory(AppComponent component, String token) {
        this.component = component;
        this.token = token;
    }

    @Override
    public void onEvent(BitcoinLikeConfigurationFragment instance) {
        instance.bitcoinLikeConfigurationPm = new WalletViewModel2(token, component.dataStoreGatewayProvider.get());
    }
}
