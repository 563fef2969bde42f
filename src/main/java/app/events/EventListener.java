/*
 * Callback that receives a BitcoinLikeConfigurationFragment through onEvent.
 */
package app.events;

import app.exchange.BitcoinLikeConfigurationFragment;

public interface EventListener {
    void onEvent(BitcoinLikeConfigurationFragment configFragment);
}
