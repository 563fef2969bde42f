/*
 * Scope built from a JsonCodec. It creates a clock provider and a timer-service provider once,
 * then gives the timer service to WalletsFragment through injectTimer.
 */
package app.wallet6;

import static app.di.core.ProviderUtils.mutableProvider;

import balancealerts.BalanceAlertInteractorProvider;
import app.balancealerts.BalanceAlertsBinder;
import app.codec.JsonCodec;
import dagger.internal.Factory;
import app.di.providers3.ProfileDaoProvider;
import app.screen.TimerService;
import app.selection.ClockSource;
import app.send.SendClockProvider;
import app.wallets.WalletsFragment;

/**
 * Creates TimerScopeComponent instances through timerScope().
 */
public final class TimerFactory implements BalanceAlertsBinder {

    public final AppComponent component;
    public final Factory<ClockSource> clockProvider;
    public final TimerFactory self = this;
    public final Factory<TimerService> timerProvider;

    public TimerFactory(
            AppComponent component,
            JsonCodec provider
    ) {
        this.component = component;
        // clockProvider is created before timerProvider because BalanceAlertInteractorProvider
        // takes it as an argument. The same JsonCodec goes to both providers.
        clockProvider = mutableProvider(new SendClockProvider(provider, component.walletServiceProvider));
        timerProvider = mutableProvider(new BalanceAlertInteractorProvider(
                provider,
                clockProvider,
                component.sendConfig,
                new ProfileDaoProvider(component.resourcesRepositoryProvider, 2),
                component.alertConfig));
    }

    @Override
    public TimerScopeComponent timerScope() {
        // Returns a new child on every call, linked to the app component and this factory.
        return new TimerScopeComponent(component, self);
    }

    @Override
    public void injectTimer(WalletsFragment instance) {
        instance.presenter = timerProvider.get();
    }
}
