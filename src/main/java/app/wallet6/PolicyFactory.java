/*
 * Scope under a SettingsComponentFactory that prepares two providers from the holder's provider
 * and a SyncModule. On every injectPolicy call it combines them with app providers to build a
 * WpSendViewModel for WpConfirmFragment. newPolicy opens a child PolicyBuilder that receives the
 * app component, the holder and this factory.
 */
package app.wallet6;

import static app.di.core.ProviderUtils.mutableProvider;

import app.accounts.sync.SyncModule;
import analytics2.DependencyProviderFactory;
import dagger.internal.Factory;
import app.policy.PolicyHolder;
import app.policy.PolicyMapper;
import app.policy.RuleMapper;
import app.policy.di.PolicyBinder;
import app.send.SendFactory;
import app.tokens.select.TokenSelection;
import app.ui.wallet.ServiceFactory;
import app.wallet4.WalletAddressFactory;
import ripple.send.ActionDispatcher;
import ui.elneren.send.WpConfirmFragment;
import ui.elneren.send.WpSendRules;
import ui.elneren.send.WpSendViewModel;

public final class PolicyFactory implements PolicyBinder {
    public final AppComponent component;
    public final PolicyFactory self = this;
    public final Factory<PolicyHolder> policyProvider;
    public final SettingsComponentFactory holder;
    public final Factory<WpSendRules> ruleProvider;

    /**
     * syncModule is used only while building the two providers below and is not kept as a field.
     */
    public PolicyFactory(AppComponent component, SettingsComponentFactory holder, SyncModule syncModule) {
        this.component = component;
        this.holder = holder;
        // Here holder is the constructor parameter, which refers to the same object just stored in
        // the field.
        policyProvider = mutableProvider(
                new DependencyProviderFactory(
                1,
                new ServiceFactory(
                        component.tokenRepositoryProvider,
                        holder.provider,
                        1),
                holder.provider,
                syncModule));
        ruleProvider = mutableProvider(new WalletAddressFactory(syncModule, component.resourcesRepositoryProvider));
    }

    @Override
    public PolicyBuilder newPolicy() {
        return new PolicyBuilder(component, holder, self);
    }

    @Override
    public void injectPolicy(WpConfirmFragment instance) {
        // holder.provider.get() is called twice, once as the first argument and once for
        // PolicyMapper. newSendHelper() and resourcesRepositoryProvider.get() are also called more
        // than once, so whether those arguments share one object depends on the component. The
        // arguments are positional and must follow WpSendViewModel's constructor order.
        instance.viewModel = new WpSendViewModel(
                holder.provider.get(),
                holder.provider3.get(),
                new SendFactory(
                        component.resourcesRepositoryProvider.get(),
                        component.newSendHelper()
                ),
                component.settingsStoreProvider.get(),
                new TokenSelection(
                        component.resourcesRepositoryProvider.get(),
                        new ActionDispatcher(component.tokenRepositoryProvider.get()),
                        component.newPoolSelector()
                ),
                policyProvider.get(),
                ruleProvider.get(),
                component.newRequestRepository(),
                component.newBackgroundSync(),
                component.newSendHelper(),
                component.tokenRepositoryProvider.get(),
                new PolicyMapper(holder.provider.get()),
                new RuleMapper(component.resourcesRepositoryProvider.get()));
    }
}
