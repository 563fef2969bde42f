/*
 * Handles a picked balance-alert asset for WalletSelectViewModel. It stores the pick in the wallet
 * repository's selection, resets the view model state and navigates back.
 */
package app.wallet.ui2

import app.alerts.BalanceAlertAssetEntity
import relays.RelayUtils
import common.EventWrapper
import app.events2.ScreenEvent
import app.util.Resettables
import io.reactivex.rxjava3.functions.Consumer

class StateUpdateConsumer(
    val viewModel: WalletSelectViewModel
) : Consumer<EventWrapper<BalanceAlertAssetEntity>> {

    override fun accept(it: EventWrapper<BalanceAlertAssetEntity>) {
        // An empty event skips storing the pick but still resets state and goes back.
        if (it.hasValue) {
            viewModel.walletRepository.selection.accept(EventWrapper(it.value!!))
        }
        Resettables.reset(viewModel.state)
        RelayUtils.emit(viewModel.navigationEvents, ScreenEvent.BackClick)
    }
}
