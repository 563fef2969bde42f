/*
 * Copies eventProvider's value into a WalletFragment's presenter. eventProvider is assigned from
 * outside and must be set before injectEvent is called.
 */
package app.wallet6;

import dagger.internal.Factory;
import app.screen.TimerService;
import app.wallet.ui2.WalletFragment;
import balancealerts.BalanceMembersInjector;

public final class EventInjector implements BalanceMembersInjector {
    public Factory<TimerService> eventProvider;

    @Override
    public void injectEvent(WalletFragment instance) {
        instance.presenter = eventProvider.get();
    }
}
