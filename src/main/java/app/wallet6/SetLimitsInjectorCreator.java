/*
 * Each create call returns a new SetLimitsInjector with the app component first and the
 * LimitsComponent second, which is the order its inject casts expect.
 */
package app.wallet6;

import app.limits.di.LimitsInjector;

public final class SetLimitsInjectorCreator implements LimitsInjector.Creator {
    public final AppComponent component;
    public final LimitsComponent helper;

    public SetLimitsInjectorCreator(AppComponent appComponent, LimitsComponent limitsComponent) {
        this.component = appComponent;
        this.helper = limitsComponent;
    }

    @Override
    public final LimitsInjector create() {
        return new SetLimitsInjector(this.component, this.helper);
    }
}
