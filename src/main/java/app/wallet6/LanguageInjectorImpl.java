/*
 * Gives a LanguageView a new LanguageSource on each inject. The source combines a LanguageCache
 * over the app's HTTP client factory, the fiat currency and locale, a language selector, and the
 * transaction source fixed at construction.
 */
package app.wallet6;

import app.codec.EvmModule;
import dagger.internal.Factory;
import app.inject.ProviderHelper;
import app.language.LanguageSelector;
import app.language.di.LanguageInjector;
import app.language.ui.LanguageSource;
import app.language.ui.LanguageView;
import app.sync.LanguageSelectorProvider;
import inbox.model.TransactionSource;
import app.usecases.LanguageCache;

public final class LanguageInjectorImpl implements LanguageInjector {
    public final AppComponent component;
    public final TransactionSource source;
    public final Factory<LanguageSelector> selector;

    public LanguageInjectorImpl(AppComponent appComponent, EvmModule evmModule, TransactionSource transactionSource) {
        this.component = appComponent;
        this.source = transactionSource;
        // The selector provider is built once from the EvmModule and the resources provider; the
        // module itself is not kept.
        this.selector = ProviderHelper.provider(new LanguageSelectorProvider(evmModule, appComponent.resourcesProvider));
    }

    @Override
    public final void inject(LanguageView view) {
        AppComponent appComponent = this.component;
        view.presenter = new LanguageSource(new LanguageCache(appComponent.httpClientFactory.get()), appComponent.fiatCurrencyProvider.get(), appComponent.localeProvider.get(), this.selector.get(), this.source);
    }
}
