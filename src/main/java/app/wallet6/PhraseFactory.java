/*
 * Builds a new AssetSelectViewModel for a CallerScreen on every injectPhrase call. Three inputs
 * are fixed at construction: the caller source, the locale and the fallback. The rest come from
 * app-level providers and factory methods.
 */
package app.wallet6;

import app.asset.ui.AssetSelectViewModel;
import app.asset.ui.CallerScreen;
import app.phrase.di.PhraseBinding;
import app.send.SendDataProvider;
import ui.inbox.ResourceAwareItem;

public final class PhraseFactory implements PhraseBinding {
    public final AppComponent component;
    public final CallerScreen.CallerScreenSource phraseKey;
    public final String locale;
    public final String fallback;

    /**
     * The parameter order is locale, source, fallback, which differs from the field order. locale
     * and fallback are both String, so swapping them at a call site still compiles.
     */
    public PhraseFactory(AppComponent component, String locale, CallerScreen.CallerScreenSource phrase, String fallback) {
        this.component = component;
        this.phraseKey = phrase;
        this.locale = locale;
        this.fallback = fallback;
    }

    @Override
    public void injectPhrase(CallerScreen subscriber) {
        subscriber.viewModel = new AssetSelectViewModel(
                component.newWalletSnapshot(),
                new SendDataProvider(component.dataStoreProvider.get()),
                phraseKey,
                new ResourceAwareItem(component.resourcesRepositoryProvider.get()),
                locale,
                component.resourcesRepositoryProvider.get(),
                fallback
        );
    }
}
