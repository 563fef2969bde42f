/*
 * Builds a ChannelService from twenty constructor arguments and hands it, wrapped in a new
 * Channel, to the ChannelHolder passed to accept. Nineteen of those arguments come from the app
 * component's providers, and the twentieth is a ChannelTimer built inline. Nothing is kept on the
 * factory, so every accept call asks the providers again and builds a new service.
 */
package app.wallet6;

import app.channel.Channel;
import app.channel.ChannelHolder;
import app.channel.inject.InitInjector;
import app.channel.service.ChannelService;
import app.selection.ChannelTimer;

public final class ChannelFactory implements InitInjector {
    public final AppComponent component;

    public ChannelFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public void accept(ChannelHolder instance) {
        // dataStoreGatewayProvider.get() is called twice, once as the ninth argument and once
        // inside the ChannelTimer. Whether both calls return the same object depends on that
        // provider's scope. Arguments are positional and must follow ChannelService's constructor
        // order.
        ChannelService service = new ChannelService(
                component.sessionStoreProvider.get(),
                component.dogeGatewayProvider.get(),
                component.remoteApiProvider.get(),
                component.evmWalletServiceProvider.get(),
                component.walletContractProvider.get(),
                component.transactionDaoProvider.get(),
                component.tokenStoreProvider.get(),
                component.dataStoreProvider.get(),
                component.dataStoreGatewayProvider.get(),
                new ChannelTimer(component.dataStoreGatewayProvider.get()),
                component.walletRepositoryProvider.get(),
                component.tronGatewayProvider.get(),
                component.configStoreProvider.get(),
                component.syncRepositoryProvider.get(),
                component.walletServiceProvider.get(),
                component.exchangeServiceProvider.get(),
                component.priceRepositoryProvider.get(),
                component.rippleGatewayProvider.get(),
                component.exchangeApiProvider.get(),
                component.sessionCodecProvider.get()
        );
        // The channel is assigned only after every provider call has succeeded, so a provider that
        // throws leaves instance.channel unchanged.
        instance.channel = new Channel(service);
    }
}
