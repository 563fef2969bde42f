/*
 * Creates the limits injector for the overview screen. Each create call returns a new
 * NavigationComponent built from the app component and the LimitsOverviewComponent given at
 * construction.
 */
package app.wallet6;

import app.features.NavigationComponent;
import app.limits.di.LimitsInjector;

public final class LimitsOverviewInjectorCreator implements LimitsInjector.Creator {
    public final AppComponent component;
    public final LimitsOverviewComponent helper;

    public LimitsOverviewInjectorCreator(AppComponent appComponent, LimitsOverviewComponent limitsOverviewComponent) {
        this.component = appComponent;
        this.helper = limitsOverviewComponent;
    }

    @Override
    public final LimitsInjector create() {
        return new NavigationComponent(this.component, this.helper);
    }
}
