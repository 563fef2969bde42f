/*
 * Factory that assembles a new SwapInteractor on every get. The KindFactory supplies the wallet
 * source, dateProvider supplies the second argument, and tokenProvider's value is cast to Clock.
 * The KindFactory must be of kind 0, because any other kind yields a ContextHelper and the
 * SwapWalletSource cast would throw.
 */
package app.swap3;

import app.provider.ProviderModule;

import inject.InstanceFactory;

import providers.InstanceProvider;

import swapdata.Clock;

public final class SwapControllerFactory implements InstanceFactory
{
    public final InstanceProvider<SwapController> dateProvider;
    public final KindFactory provider;
    public final ProviderModule.TokenProvider tokenProvider;
    
    public SwapControllerFactory(final KindFactory provider, final InstanceProvider dateProvider, final ProviderModule.TokenProvider tokenProvider) {
        this.provider = provider;
        this.dateProvider = dateProvider;
        this.tokenProvider = tokenProvider;
    }
    
    @Override
    public final Object get() {
        return new SwapInteractor((SwapWalletSource)this.provider.get(), this.dateProvider.get(), (Clock)this.tokenProvider.get());
    }
}
