/*
 * Builds a TransactionPreviewPm for each TransactionPreviewFragment. It combines a TransferUseCase
 * carrying the title and screen name given at construction with app-level providers and factory
 * methods read at injection time.
 */
package app.wallet6;

import app.send.TransferRequestFactory;
import app.send.TransferUseCase;
import app.tx.ResourceTxMapper;
import app.ui.flows.TransactionPreviewFragment;
import app.ui.flows.TransactionPreviewPm;
import app.ui.flows.di.TransactionPreviewBinding;

public final class ScreenInjector implements TransactionPreviewBinding {
    public final String screenName;
    public final AppComponent component;
    public final String title;

    /**
     * The constructor takes title before screenName, but TransferUseCase receives screenName
     * first. Both are String, so a swap at either place compiles and silently exchanges the two
     * values.
     */
    public ScreenInjector(AppComponent component, String title, String screenName) {
        this.component = component;
        this.screenName = screenName;
        this.title = title;
    }

    @Override
    public void onEvent(TransactionPreviewFragment instance) {
        // newPoolSelector() is called twice, once inside TransferRequestFactory and once as the
        // last argument. resourcesRepositoryProvider is also read twice. The arguments are
        // positional and must follow TransactionPreviewPm's constructor order.
        instance.presenter = new TransactionPreviewPm(
                new TransferUseCase(screenName,
                        title,
                        component.dataSourceProvider.get(),
                        component.evmWalletServiceProvider.get(),
                        component.walletContractProvider.get(),
                        component.dogeGatewayProvider.get(),
                        component.transactionDaoProvider.get(),
                        component.walletControllerProvider.get(),
                        component.newTxConverter(),
                        component.walletRepositoryProvider.get()
                ),
                component.newRequestRepository(),
                component.newSnapshotHolder(),
                new ResourceTxMapper(component.resourcesRepositoryProvider.get()),
                new TransferRequestFactory(
                        component.resourcesRepositoryProvider.get(),
                        component.newSendPolicy(),
                        component.newPoolSelector()
                ),
                component.newPoolSelector()
        );
    }
}
