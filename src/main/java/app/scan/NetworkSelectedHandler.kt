/*
 * Handles the network picked for a scanned address. A picked network dispatches a send event with
 * its currency and the address, while a null pick only pushes true to the presenter's success
 * subject.
 */
package app.scan

import app.events2.ScreenEvent
import app.networkselector.model.NetworkModel
import presentation.Presenter

class NetworkSelectedHandler(
    val viewModel: QrScanPresenter,
    val selection: ScanResult.AddressScanResult
) : (NetworkModel?) -> Unit {
    override operator fun invoke(wallet: NetworkModel?): Unit {
        val address = this.selection.value
        if (wallet != null) {
            Presenter.dispatch(
                this.viewModel.eventSink,
                ScreenEvent.SendClicked(wallet.currency, address)
            )
            return
        }
        this.viewModel.successSubject.accept(java.lang.Boolean.TRUE)
        return
    }
}
