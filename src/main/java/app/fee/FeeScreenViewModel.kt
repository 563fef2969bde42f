/*
 * Specializes FeeViewModel for the send flow: all six dependencies go straight to the base class,
 * and only the callback run when a fee is picked is overridden.
 */
package app.fee

import app.alerts.Fee
import app.analytics.AnalyticsTracker
import app.send.SendTransactionBuilder
import app.send2.SendRepository
import app.wallet10.FeeEstimator
import messages.MainMessage
import presentation.Presenter
import resources.ResourcesRepository
import we.WalletManager

/** The send's fee screen: the fee picked becomes the send flow's fee, and the screen closes. */
class FeeScreenViewModel(
    walletManager: WalletManager,
    resourceProvider: ResourcesRepository,
    analyticsTracker: AnalyticsTracker,
    feeProvider: SendTransactionBuilder,
    repository: SendRepository,
    appConfig: FeeEstimator
) : FeeViewModel(walletManager, resourceProvider, analyticsTracker, feeProvider, repository, appConfig) {

    /**
     * The fee is stored in the send repository before the Back message is sent, so the send flow
     * already holds it when this screen closes.
     */
    override val onFeeSelected: (Fee) -> Unit = { fee ->
        repository.selectFee(fee)
        Presenter.send(navigationMessages, MainMessage.Back)
    }
}
