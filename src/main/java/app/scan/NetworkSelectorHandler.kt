/*
 * Opens a network selection dialog listing the scan result's wallets under the ARGS_MODELS key,
 * then routes the pick to NetworkSelectedHandler along with the same result.
 */
package app.scan

import app.extensions.putArgs
import app.networkselector.NetworkSelectorDialog

class NetworkSelectorHandler(
    private val fragment: ScannerFragment,
    private val viewModel: QrScanPresenter
) : (ScanResult.AddressScanResult) -> Unit {
    override fun invoke(value: ScanResult.AddressScanResult) {
        val wallets = value.wallets
        val dialog = NetworkSelectorDialog()
        dialog.putArgs(Pair("ARGS_MODELS", wallets))
        dialog.onSelected = NetworkSelectedHandler(this.viewModel, value)
        // The child fragment manager scopes the dialog to the scanner fragment.
        dialog.show(fragment.getChildFragmentManager(), "ScanQrNetworkSelectorDialog")
    }
}
