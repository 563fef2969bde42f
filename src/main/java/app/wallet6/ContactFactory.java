/*
 * Child scope under a FeatureComponent that builds a DeleteAccountViewModel provider once, in its
 * constructor. injectContact hands that provider's value to a DeleteAccountFragment. newContact
 * opens a further PriceHolder scope that keeps a reference back to this factory.
 */
package app.wallet6;

import static app.di.core.ProviderUtils.mutableProvider;

import app.bitcoincash.fee.ProviderFactory;
import dagger.internal.Factory;
import app.di.core.ValueFactory;
import app.di.providers3.ContactSettingsProvider;
import app.di.providers3.CredentialServiceProvider;
import app.contact.di.ContactBinding;
import app.contact.ContactViewModelFactory;
import app.limits.LimitsFactory;
import app.time.DateTimeMapper;
import deleteaccount.DeleteAccountFragment;
import deleteaccount.DeleteAccountViewModel;
import ripple.send.RippleSendFactory;

public final class ContactFactory implements ContactBinding {
    public final AppComponent component;
    public final ContactFactory self = this;
    public final ValueFactory nameProvider;
    public final Factory<DeleteAccountViewModel> contactProvider;
    public final FeatureComponent parent;

    public ContactFactory(AppComponent component, FeatureComponent feature, DateTimeMapper dateTimeMapperModule, String nameKey) {
        this.component = component;
        this.parent = feature;
        // Wraps nameKey as a fixed value, so the view-model factory receives it in the same form
        // as its other provider arguments.
        this.nameProvider = ValueFactory.of(nameKey);
        // The provider graph is assembled once per ContactFactory. Every injectContact call then
        // reuses this same provider instead of rebuilding the graph.
        contactProvider = mutableProvider(new ContactViewModelFactory(
                dateTimeMapperModule,
                component.walletControllerProvider,
                component.resourcesRepositoryProvider,
                nameProvider,
                new RippleSendFactory(component.rippleGatewayProvider, 0),
                new ContactSettingsProvider(
                        component.settingsStoreProvider,
                        new LimitsFactory(
                                component.profileRepositoryProvider,
                                new ProviderFactory(component.profileRepositoryProvider, 2),
                                component.coinRateDaoProvider)),
                new CredentialServiceProvider(component.resourcesRepositoryProvider, 3)
        ));
    }

    @Override
    public PriceHolder newContact(){
        // Passes self so the new PriceHolder keeps a reference to this factory. The
        // FeatureComponent passed here is not stored by PriceHolder.
        return new PriceHolder(component, parent, self);
    }

    @Override
    public void injectContact(DeleteAccountFragment instance) {
        // contactProvider is final and set in the constructor, so this call always finds a
        // provider.
        instance.presenter = contactProvider.get();
    }
}
