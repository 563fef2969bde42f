/*
 * Bundles several small callbacks behind one class: each instance captures a target in obj and a
 * code in fn, and apply or accept switches on fn. The chosen branch casts obj and the incoming
 * value to the types it expects, then calls into view models, repositories or relays. Codes
 * handled by apply return a value or a reactive source, while codes handled by accept only push
 * state or events. A code with no branch falls to the else case of whichever method is called. The
 * no-argument constructor instead holds the large-JPEG quirk for getValidJpegLength.
 */
package app.dispatch

import android.os.Build
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import app.address.UniqueAddress
import app.analytics.model.WalletContext
import app.analytics.model.WalletOrigin
import app.amount.AmountInputViewModel
import app.assets.actions.AssetActionsViewModel
import app.wallet.token.AssetInfo
import androidx.camera.core.internal.compat.quirk.DeviceQuirks
import app.chain.TransactionReceipt
import app.common.FamilyInfo
import app.creation.WalletCreationViewModel
import app.data.AssetCallbacks
import app.exchange.AssetCallback
import app.exchange.params.AssetParams
import app.livedata.sendEvent
import app.livedata.setState
import app.loader.LoaderMapper
import messages.MainMessage.OpenUrl
import app.picker.PickerViewModel
import app.picker.model.PickerContent
import app.price.PriceSpread
import app.receipts.ReceiptRepository
import app.receipts.WithReceipt
import relays.StateRelay
import app.remote.RemoteAssetsViewModel
import app.remote.api.RemoteAsset
import app.rx.deferred.DeferredCompletable
import func.ThrowingConsumer
import func.ThrowingFunction
import app.state.emitState
import app.swap.completableOf
import app.swap3.PriceStateHolder
import wallet.Wallet
import app.wallet.details.WalletDetailsViewModel
import app.wallet.overview.WalletViewModel2
import app.events2.ScreenEvent
import presentation.Presenter
import java.util.Locale
import kotlinx.coroutines.rx3.rxSingle

/**
 * obj is cast again in every branch, so an instance built with a code and a mismatched target only
 * fails, with ClassCastException, when that branch actually runs.
 */
class ActionHandler(val obj: Any?, val fn: Int) : ThrowingFunction<Any?, Any?>, ThrowingConsumer<Any?> {

    /**
     * DeviceQuirks.get yields null when the device has no such quirk, and getValidJpegLength
     * treats that null as keeping the full length.
     */
    constructor() : this(
        DeviceQuirks.get(LargeJpegImageQuirk::class.java),
        3
    )

    fun getValidJpegLength(bytes: ByteArray): Int {
        // Trimming needs the quirk, plus a listed device model or more than 10,000,000 bytes (the
        // quirk's own check); otherwise the full length is kept.
        if ((obj as LargeJpegImageQuirk?) != null && obj.shouldCheckInvalidJpegData(bytes)
        ) {
            // Walk the JPEG segments up to the start of scan, then search for the end of image marker.
            var offset = 2
            // Offset starts at 2, past the two-byte start-of-image marker; each pass needs four
            // bytes (the marker pair plus a two-byte length), so a truncated header ends the walk
            // and returns the full size.
            while (offset + 4 <= bytes.size) {
                val marker = bytes[offset]
                // A byte other than 0xFF where a marker should begin means the layout is not
                // understood, so the whole buffer is kept.
                if (marker != (-1).toByte()) {
                    break
                }
                var position = offset + 2
                // The length is big-endian and counts its own two bytes but not the marker pair;
                // for example, bytes 0x00 0x10 give 16.
                val segmentLength = (bytes[position].toInt() and 0xff) shl 8 or (bytes[offset + 3].toInt() and 0xff)
                // Past the start-of-scan marker, segment lengths no longer describe the data, so
                // the rest is scanned byte by byte, from the length field onward, for the
                // end-of-image pair.
                if (marker == (-1).toByte() && bytes[offset + 1] == (-38).toByte()) {
                    while (true) {
                        val end = position + 2
                        // Fewer than two bytes remain, so no end marker was found and nothing is
                        // trimmed.
                        if (end > bytes.size) {
                            return bytes.size
                        }
                        if (bytes[position] == (-1).toByte() && bytes[position + 1] == (-39).toByte()) {
                            // Returns the index just past the end marker: a marker at 1,000 gives
                            // a length of 1,002, dropping any trailing bytes.
                            return end
                        }
                        position++
                    }
                }
                // Skips the marker pair plus the segment, so from offset 2 with length 16 the next
                // marker is read at 20.
                offset += segmentLength + 2
            }
            return bytes.size
        }
        return bytes.size
    }

    override fun apply(t: Any?): Any? = when (fn) {
        0 -> (obj as SwitchMarketPresenter).observeMarket()
        1 -> {
            val receipt = t as TransactionReceipt
            val repository = obj as ReceiptRepository
            // rxSingle is cold, so save runs on each subscription rather than when this branch
            // builds the Single.
            rxSingle {
                repository.save(receipt)
            }.map(WithReceipt(receipt))
        }
        // Ignores t and returns the captured flag.
        2 -> obj as Boolean
        5 -> Pair(obj as WalletOrigin, t as Wallet)
        7 -> {
            val asset = t as AssetInfo
            val viewModel = obj as AssetActionsViewModel
            val source = completableOf(viewModel.updates)
            DeferredCompletable(source).toSingle(AssetCallbacks(4, viewModel, asset))
        }
        8 -> (obj as AmountInputViewModel).parseAmount(t as String)
        // Every element must be a RemoteAsset, or the cast throws partway through the mapping.
        9 -> (t as List<*>).map {
            (obj as RemoteAssetsViewModel).mapper.map(it as RemoteAsset)
        }
        // first throws NoSuchElementException when no wallet in the list has the asset's parent
        // wallet id.
        10 -> (t as List<*>).first {
            (it as Wallet).id() == (obj as AssetInfo).parentWalletId
        }
        15 -> Pair(obj as WalletContext, t as Wallet)
        else -> Pair(t as String, obj as FamilyInfo)
    }

    /**
     * Branches here only cause side effects; t is cast separately in each branch.
     */
    override fun accept(t: Any?) {
        when (fn) {
            4 -> {
                val content = t as PickerContent
                val viewModel = obj as PickerViewModel
                setState(viewModel.header, content.header)
                setState(viewModel.items, content.items)
            }
            // t is never read, so each call sends the same (false, null) pair.
            6 -> sendEvent((obj as WalletCreationViewModel).isWalletCreated, Pair<Boolean, Int?>(false, null))
            11 -> setState((obj as LoaderMapper).items, t as List<*>)
            12 -> emitState((obj as PriceStateHolder).priceState as StateRelay<*>, t as PriceSpread<*>, null, false)
            13 -> sendEvent((obj as UniqueAddress).navigationEvents, OpenUrl(t as String))
            14 -> (obj as AssetCallback).invoke(t as AssetParams)
            // The wallet screen's send tap (t: the id of the wallet shown)
            22 -> Presenter.emit((obj as WalletViewModel2).events, ScreenEvent.SendClicked(t as String))
            else -> {
                // Any code not listed above lands here and expects an AssetInfo value and a
                // WalletDetailsViewModel target.
                val asset = t as AssetInfo
                (obj as WalletDetailsViewModel)
                    .assetSelection
                    .selectedAssets
                    .onNext(asset)
            }
        }
    }

}
