package app.scan

import asset.Network
import payment.PaymentData

/** What the QR scanner made of a scanned code. */
sealed class ScanResult {

    /** A code that is no address of a known network: its [text] as scanned. */
    data class Found(val text: String?) : ScanResult()

    /** An address, [value], valid on each of [wallets]. */
    data class AddressScanResult(val value: String, val wallets: ArrayList<Network>) : ScanResult()

    /** A payment URI: the [payment] it asks for, whose address is valid on each of [networks]. */
    data class PaymentScanResult(val payment: PaymentData, val networks: ArrayList<Network>) : ScanResult()

    /** The code [text] could not be read or resolved. */
    data class ErrorScanResult(val throwable: Throwable, val text: String?) : ScanResult()
}
