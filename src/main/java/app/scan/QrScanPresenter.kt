package app.scan

import app.events2.ScreenEvent
import app.scan.ScannerFragment.ScannerFragmentFactory.ScannerArgs
import app.send.AddressResolver
import asset.Network
import base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import presentation.PresenterProperty

/**
 * The QR scanner's model: a code the view scans ([scanned]) is resolved to the networks its address
 * is valid on and handed back as a [ScanResult] ([events]). While one code is being resolved no
 * other is taken ([scanEnabled]).
 */
class QrScanPresenter(val args: ScannerArgs) : BasePresenter() {

    /** Tells on which networks a scanned text is an address. */
    internal val addressResolver = AddressResolver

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
        Single.fromCallable { addressResolver.resolveAddress(text) ?: emptyList<Network>() }
            .subscribeOn(Schedulers.io())
            .map { networks ->
                val valid = networks.filterIsInstance<Network>()
                if (valid.isEmpty()) ScanResult.Found(text) else ScanResult.AddressScanResult(text, ArrayList(valid))
            }
            .onErrorReturn { ScanResult.ErrorScanResult(it, text) }
}
