/*
 * On each get(), takes one value from each of three injected sources and wraps them in a new
 * DecodeUseCases. The field names do not match what the sources yield: walletProvider gives the
 * DecodeRawEthTransactionUseCase, configProvider the Erc20TransactionDecoder, and helperProvider
 * the Helper.
 */
package app.send;

import app.sync.DecodeRawEthTransactionUseCase;
import app.sync.DependencyFactory;
import app.sync.Erc20TransactionDecoder;
import app.sync.ServiceFactory;
import helper.Helper;
import ripple.send.RippleProvider;

public final class ApiUseCaseProvider implements javax.inject.Provider {
    public final DependencyFactory walletProvider;
    public final ServiceFactory configProvider;
    public final RippleProvider helperProvider;

    public ApiUseCaseProvider(
            DependencyFactory walletProvider,
            ServiceFactory configProvider,
            RippleProvider helperProvider) {
        this.walletProvider = walletProvider;
        this.configProvider = configProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public final Object get() {
        DecodeRawEthTransactionUseCase decodeRawEthTransactionUseCase = (DecodeRawEthTransactionUseCase) this.walletProvider.get();
        Erc20TransactionDecoder erc20TransactionDecoder = (Erc20TransactionDecoder) this.configProvider.get();
        Helper helper = (Helper) this.helperProvider.get();
        return new DecodeUseCases(decodeRawEthTransactionUseCase, erc20TransactionDecoder, helper);
    }
}
