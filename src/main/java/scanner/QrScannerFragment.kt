package scanner

import android.os.Bundle
import android.os.Parcelable
import app.events2.ScreenEvent
import app.scan.NetworkSelectorHandler
import app.scan.QrScanPresenter
import app.scan.ScanResult
import app.send2.SendArgs
import app.send2.SendFragment
import fragmentnav.navigateTo
import io.noone.androidwallet.App
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.scan.ScannerFragment
import asset.Network
import io.noone.androidwallet.R
import kotlinx.parcelize.Parcelize
import messages.WalletConnectMessage
import navigation.NavigationMessageDispatcher
import payment.PaymentData

/**
 * The QR scanner as the main screen opens it, for one [Companion.ScanMode]: a payment for the
 * screen that asked (its address and amount, as the fragment result named by the mode's target), an
 * address to send to (the user picks its network in the network selector, and the send screen opens
 * from the wallet on that network; any other code goes back as the result
 * [ScannerFragment.REQUEST_KEY]), or a WalletConnect link, which is paired.
 *
 * A test feeds a payload through [ScannerFragment.barcodeScanner] or straight into the presenter:
 * `fragment.presentationModel.scanned.accept(text)`.
 */
class QrScannerFragment : ScannerFragment() {

    val scanMode: ScanMode
        get() = arguments?.getParcelable(ARG_SCAN_MODE, ScanMode::class.java) ?: ScanMode.Address

    override fun onResult(result: ScanResult) {
        when (val mode = scanMode) {
            is ScanMode.Payment -> onPayment(mode, result)
            ScanMode.Address ->
                if (result is ScanResult.AddressScanResult) NetworkSelectorHandler(this, presentationModel).invoke(result)
                else super.onResult(result)
            ScanMode.WalletConnect -> onWalletConnect(result)
        }
    }

    override fun onBindPresenter(presenter: QrScanPresenter) {
        super.onBindPresenter(presenter)
        presenter.untilUnbind(presenter.eventSink.observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
            if (event is ScreenEvent.SendClicked) openSend(event.id, event.address)
        })
    }

    /**
     * After the network is picked for a scanned address: the send screen from the wallet on that
     * network ([network], its code) to [address]; with no such wallet the scanner scans on.
     */
    private fun openSend(network: String?, address: String?) {
        presentationModel.disposables.add(App.appComponent.walletRepositoryProvider.get().observeWallets().firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ wallets ->
                val wallet = wallets.firstOrNull { it.family.code == network }
                if (wallet == null) {
                    rejectCode(getString(R.string.txs_qr_no_wallet, network))
                } else {
                    isActive = false
                    parentFragmentManager.popBackStack()
                    parentFragmentManager.navigateTo(SendFragment.newInstance(SendArgs(address, wallet.id), null))
                }
            }, { rejectCode(it.message ?: getString(R.string.qr_no_code)) }))
    }

    /** A payment or an address on the asked network goes to the asking screen; other codes are refused. */
    private fun onPayment(mode: ScanMode.Payment, result: ScanResult) {
        when (result) {
            is ScanResult.PaymentScanResult ->
                if (isOnNetwork(result.networks, mode.network)) deliver(paymentBundle(result), mode.target)
                else rejectCode(getString(R.string.txs_qr_wrong_network, mode.network))
            is ScanResult.AddressScanResult ->
                if (isOnNetwork(result.wallets, mode.network)) {
                    val payment = PaymentData(address = result.value, network = mode.network)
                    deliver(paymentBundle(ScanResult.PaymentScanResult(payment, result.wallets)), mode.target)
                } else rejectCode(getString(R.string.txs_qr_wrong_network, mode.network))
            is ScanResult.Found -> rejectCode(getString(R.string.txs_qr_not_address))
            is ScanResult.ErrorScanResult -> super.onResult(result)
        }
    }

    /** A "wc:" link is paired (the main screen takes the scanner down when the dApp's proposal comes); anything else is refused. */
    private fun onWalletConnect(result: ScanResult) {
        val text = (result as? ScanResult.Found)?.text?.trim()
        when {
            text != null && text.startsWith(WALLET_CONNECT_PREFIX) -> {
                isActive = false
                NavigationMessageDispatcher(this).dispatch(WalletConnectMessage.Pair(text))
            }
            result is ScanResult.ErrorScanResult -> super.onResult(result)
            else -> rejectCode(getString(R.string.txs_qr_not_wallet_connect))
        }
    }

    /**
     * Whether an address valid on [networks] fits the asked [network] code: any network when none
     * is asked or the code names no known network.
     */
    private fun isOnNetwork(networks: List<Network>, network: String?): Boolean {
        if (network == null) return networks.isNotEmpty()
        val asked = Network.fromCode(network)
        return asked == Network.UNKNOWN && networks.isNotEmpty() || networks.contains(asked)
    }

    companion object {
        private const val ARG_SCAN_MODE = "scan_mode"
        private const val WALLET_CONNECT_PREFIX = "wc:"

        /** What the scanner is opened for. */
        sealed class ScanMode : Parcelable {
            /**
             * A payment to send: the scanned address must be on [network] (an asset.Network code;
             * any when null); the result goes out as the fragment result [target].
             */
            @Parcelize
            data class Payment(val target: String, val network: String?) : ScanMode()

            /** An address to send to, on a network the user picks (see the class comment). */
            @Parcelize
            object Address : ScanMode()

            /** A WalletConnect pairing link. */
            @Parcelize
            object WalletConnect : ScanMode()
        }

        @JvmStatic
        fun newInstance(mode: ScanMode): QrScannerFragment =
            QrScannerFragment().apply { arguments = Bundle().apply { putParcelable(ARG_SCAN_MODE, mode) } }
    }
}
