/*
 * These are small UI and mapping callbacks that share one function object, and the constructor's
 * kind selects which one runs. Most branches cast target to a fragment or holder and then toggle
 * views on its binding, such as the no-result text, an input error, an overlay or the keyboard.
 * The remaining branches build a value and return it: a filtered list of rows, a titled
 * WalletList, or a fallback UI model for an error. The scanner branch releases the current camera
 * use cases and then asks for a camera provider again, and the camera is started later on the main
 * thread.
 */
package app.market

import app.assets.Row
import app.balances.DalreNorPresenter
import app.codec.TimestampHelper
import app.brarenia.model.BrareNiaUiModel
import app.exchange.ExchangeFragment
import app.exchange.binding.InputBinding
import app.exchange.model.ExchangeContent
import app.input.InputFragment
import app.list.GroupHolder
import app.scan.CameraStarter
import app.scan.ScannerFragment
import app.send2.SendFragment
import app.state.ValidationResult
import ui.BaseFragment
import presentation.BaseFragment2
import app.ui.binding2.FragmentBinding
import app.ui.binding2.MediaCardBinding
import app.ui.binding2.ScreenQrScannerBinding
import app.ui.effects.ViewUtils
import app.ui.placeholder.ErrorPlaceholder
import app.walletlist.DomainWallet
import app.walletlist.WalletList
import app.wallets.WalletsFragment
import android.os.Trace
import java.util.ArrayList

class UiActionHandler(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val result = p1 as Boolean
                val fragment: BaseFragment2<*> = target as MarketFragment
                // When the flag is true the no-search-result text is shown, and when it is false
                // the text is hidden.
                if (result) {
                    val it = fragment.binding as FragmentBinding
                    ViewUtils.show(it.tvNoSearchResult)
                } else {
                    val it = fragment.binding as FragmentBinding
                    ViewUtils.hide(it.tvNoSearchResult)
                }
                return Unit
            }
            1 -> {
                val result = p1 as ValidationResult
                val fragment: BaseFragment<*> = target as InputFragment
                // Passing null clears any earlier error, so a valid result removes the message
                // shown by a previous failure.
                if (result.hasError) {
                    val it = fragment.binding as InputBinding
                    it.inputLayout.setError(result.message)
                } else {
                    val it = fragment.binding as InputBinding
                    it.inputLayout.setError(null)
                }
                return Unit
            }
            2 -> {
                val query = p1 as String
                val rows = target as List<*>
                val result = ArrayList<Any?>()
                // Matching ignores case and tries name, then symbol, then fullName. Because the
                // checks are chained through else, a row is added at most once. For example, the
                // query "bt" misses the name "Bitcoin" but matches the symbol "BTC". An empty
                // query is contained in every string, so it keeps all rows.
                for (rowItem in rows) {
                    val row = rowItem as Row
                    if (row.asset.name.contains(query, true)) {
                        result.add(rowItem)
                    } else {
                        val asset = row.asset
                        if (asset.symbol.contains(query, true)) {
                            result.add(rowItem)
                        } else {
                            val asset2 = row.asset
                            if (asset2.fullName.contains(query, true)) {
                                result.add(rowItem)
                            }
                        }
                    }
                }
                return result
            }
            3 -> {
                val it = p1 as ExchangeContent
                val fragment = target as ExchangeFragment
                fragment.contentView().submitContent(it)
                return Unit
            }
            4 -> {
                val wallets = p1 as List<DomainWallet>
                val holder = target as GroupHolder
                // The title comes from a string resource looked up in the holder's context, and
                // the wallets are used as they arrive.
                return WalletList(holder.context.getString(2131951972), wallets)
            }
            5 -> {
                val it = p1 as Boolean
                val fragment: BaseFragment<*> = target as WalletsFragment
                if (it) {
                    val frag = fragment.binding as MediaCardBinding
                    ViewUtils.show(frag.overlay.root)
                } else {
                    val frag = fragment.binding as MediaCardBinding
                    ViewUtils.hide(frag.overlay.root)
                }
                return Unit
            }
            6 -> {
                val fragment = target as ScannerFragment
                // The active reference is cleared before the camera is set up again below.
                fragment.active = null
                // Release every bound camera use case before the camera is requested again
                val scanTasks = fragment.scanTask
                if (scanTasks != null) {
                    scanTasks.unbindAll()
                }
                // The detector gets the view port's current height, width and QR frame before a
                // new camera provider is requested.
                val bffr = fragment.barcodeFrameDetector
                val vp = (fragment.binding as ScreenQrScannerBinding).viewPort
                bffr.viewHeight = vp.getHeight()
                bffr.viewWidth = vp.getWidth()
                bffr.qrFrame = vp.getQrFrame()

                val context = fragment.requireContext()
                // getInstance returns a future. The future is stored on the fragment, and
                // CameraStarter is added as its listener so it runs on the main executor once the
                // provider is ready.
                val star = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(context)
                val starter = CameraStarter(fragment)
                fragment.cameraProviderFuture = star
                star.addListener(starter, androidx.core.content.ContextCompat.getMainExecutor(fragment.requireContext()))
                return Unit
            }
            7 -> {
                val fragment = target as SendFragment
                // getCurrentFocus can return null when no view has focus, and in that case there
                // is no keyboard to hide.
                val focused = fragment.requireActivity().getCurrentFocus()
                if (focused != null) {
                    ViewUtils.hideKeyboard(focused)
                }
                return Unit
            }
            else -> {
                // The returned model does not depend on the throwable: it always carries the
                // presenter's asset id, "-1" and the default error placeholder.
                val it = p1 as Throwable
                val presenter = target as DalreNorPresenter
                return BrareNiaUiModel(presenter.assetId, "-1", TimestampHelper.wrap(ErrorPlaceholder.DEFAULT))
            }
        }
    }
}
