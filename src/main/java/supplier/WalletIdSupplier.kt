package supplier

import app.alerts.data.BalanceAlertDataGateway
import kotlinx.coroutines.rx3.rxSingle

/** The id of the selected wallet, as a Single read anew on each subscription. */
class WalletIdSupplier(val gateway: BalanceAlertDataGateway, val variant: Int) : () -> Any {
    override fun invoke(): Any = rxSingle { gateway.credentialGateway.getSelectedWalletId() }
}
