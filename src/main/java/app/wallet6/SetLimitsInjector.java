package app.wallet6;

import app.price.di.FiatCurrencyHolder;
import app.limits.di.LimitsInjector;
import app.limits.GetSendDailyLimitUseCase;
import app.rx.disposables.DisposableHandle;
import app.rx.internal.DisposableRefs;
import io.noone.androidwallet.ui.settings.limits.limitsset.SetLimitsViewModel;
import io.reactivex.rxjava3.core.SingleObserver;

import java.util.concurrent.atomic.AtomicReference;

// Serves both as the limits injector and as an observer relaying to a wrapped observer.
public final class SetLimitsInjector implements LimitsInjector, SingleObserver {
    /**
     * The field types depend on the role. As an injector they hold an AppComponent and a
     * LimitsComponent; as an observer they hold an AtomicReference and a SingleObserver. Using one role's
     * fields in the other throws ClassCastException.
     */
    public final Object component;
    public final Object injector;

    public SetLimitsInjector(Object obj, Object obj2) {
        this.component = obj;
        this.injector = obj2;
    }

    @Override
    public void inject(SetLimitsViewModel viewModel) {
        LimitsComponent limitsComponent = (LimitsComponent) this.injector;
        // limitsState and the other view model fields are taken fresh from their providers on each
        // inject.
        viewModel.limitsState = limitsComponent.limitsRepository.get();
        viewModel.sendDailyLimitUseCase = new GetSendDailyLimitUseCase(limitsComponent.appComponent.limitsStore.get());
        viewModel.selectedFiatCurrencyUseCase = new FiatCurrencyHolder(((AppComponent) this.component).fiatCurrencyProvider.get());
        viewModel.limitsUseCase = limitsComponent.createLimitsUseCase();
    }

    @Override
    public void onError(Throwable th) {
        ((SingleObserver) this.injector).onError(th);
    }

    @Override
    public void onSubscribe(DisposableHandle disposable) {
        // component must be an AtomicReference in the observer role.
        DisposableRefs.setOnce((AtomicReference) this.component, disposable);
    }

    @Override
    public void onSuccess(Object t) {
        ((SingleObserver) this.injector).onSuccess(t);
    }
}
