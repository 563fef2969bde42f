/*
 * Keeps the onboarding launch arguments given at construction. On each injectParser call it builds
 * a new OnboardingPresenter from those arguments and the current dataStoreGatewayProvider value.
 */
package app.wallet6;

import app.parser.di.ParserBinding;
import wallet.onboarding.OnboardingFragment;
import wallet.onboarding.OnboardingPresenter;

public final class ParserInjector implements ParserBinding {
    public final AppComponent component;
    public final OnboardingFragment.OnboardingLauncher.Args parserKey;

    public ParserInjector(AppComponent component, OnboardingFragment.OnboardingLauncher.Args parserKey) {
        this.component = component;
        this.parserKey = parserKey;
    }

    @Override
    public void injectParser(OnboardingFragment instance) {
        instance.wpOnboardingPm = new OnboardingPresenter(parserKey,
                component.dataStoreGatewayProvider.get()
        );
    }
}
