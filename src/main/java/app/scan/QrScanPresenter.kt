package app.scan

import app.events2.ScreenEvent
import app.scan.ScannerFragment.ScannerFragmentFactory.ScannerArgs
import asset.Network
import base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import payment.PaymentUri
import presentation.PresenterProperty

/**
 * The QR scanner's model: a code the view scans ([scanned]) is read as a payment URI or an address,
 * resolved to the networks its address is valid on and handed back as a [ScanResult] ([events]). While one code is being resolved no
 * other is taken ([scanEnabled]).
 */
class QrScanPresenter(val args: ScannerArgs) : BasePresenter() {

    /** Tells on which networks a scanned text is an address. */
    internal val addressResolver = AddressNetworks

    val scanEnabled: PresenterProperty<Boolean> = state(true)

    /** The result of each scanned code. */
    val events: PresenterProperty<ScanResult> = command()

    /** Where the screen leads next (e.g. sending to the scanned address on a chosen network). */
    val eventSink: PresenterProperty<ScreenEvent> = command()

    /** True once the scanner did its job and can close. */
    val successSubject: PresenterProperty<Boolean> = command()

    /** The codes the view scans. */
    val scanned: PresenterProperty<String> = action { codes: Observable<String> ->
        codes.filter { scanEnabled.value != false }
            .doOnNext { scanEnabled.accept(false) }
            .concatMapSingle { text -> resolve(text) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                if (result is ScanResult.ErrorScanResult) scanEnabled.accept(true)
                events.accept(result)
            }
    }

    private fun resolve(text: String): Single<ScanResult> =
        Single.fromCallable { read(text) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ScanResult.ErrorScanResult(it, text) }

    /**
     * A payment URI gives a [ScanResult.PaymentScanResult] (its address, amount and networks); a
     * bare address an [ScanResult.AddressScanResult]; any other text is [ScanResult.Found] as it is.
     */
    private fun read(text: String): ScanResult {
        val payment = PaymentUri.parse(text) ?: return ScanResult.Found(text)
        val networks = addressResolver.detect(payment.address)
        if (payment.scheme != null) return ScanResult.PaymentScanResult(payment, ArrayList(networks))
        return if (networks.isEmpty()) ScanResult.Found(text) else ScanResult.AddressScanResult(payment.address, ArrayList(networks))
    }
}
