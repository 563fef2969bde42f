/*
 * Groups the limits dependencies for one app component. It has a limits repository provider
 * created once in the constructor, and createLimitsUseCase, which builds a new LimitsUseCase on
 * each call from the app's limits store, limits gateway and fiat currency.
 */
package app.wallet6;

import dagger.internal.Factory;
import app.inject.ProviderHelper;
import app.limits.LimitsRepository;
import app.limits.domain.LimitsUseCase;
import app.transfer.AppServiceProvider;

public final class LimitsComponent {
    public final AppComponent appComponent;
    public final Factory<LimitsRepository> limitsRepository;

    public LimitsComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.limitsRepository = ProviderHelper.provider(new AppServiceProvider(appComponent.httpClientFactory, 2));
    }

    public final LimitsUseCase createLimitsUseCase() {
        AppComponent appComponent = this.appComponent;
        return new LimitsUseCase(appComponent.limitsStore.get(), appComponent.limitsGatewayProvider.get(), appComponent.fiatCurrencyProvider.get());
    }
}
