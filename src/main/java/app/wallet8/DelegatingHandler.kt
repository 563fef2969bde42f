/*
 * Wraps one delegate and casts it to the type that each interface role needs. It serves as an
 * error fallback, a send-all transaction builder and an accessibility command.
 */
package app.wallet8

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import app.send2.AmountSendPresenter
import common.EventWrapper
import wallet.Wallet
import assets.Asset
import func.ThrowingBiFunction
import func.ThrowingFunction
import core.send.SendMode
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import java.math.BigDecimal

class DelegatingHandler(val delegate: Any?) : AccessibilityViewCommand,
    ThrowingFunction<Throwable, Asset?>,
    ThrowingBiFunction<EventWrapper<Boolean>, Wallet?, Any?> {

    /**
     * The throwable is ignored, and the same delegate is returned for every error.
     */
    override fun apply(throwable: Throwable): Asset? {
        return delegate as Asset?
    }

    override fun apply(feeOpt: EventWrapper<Boolean>, wallet: Wallet?): Any? {
        val prefs = (delegate as AmountSendPresenter).prefs
        // The amount is ZERO in SEND_ALL mode, and a null wallet throws at the !! check.
        return prefs.createTransaction(wallet!!, BigDecimal.ZERO, feeOpt, SendMode.SEND_ALL)
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        // Performs ACTION_CLICK on the drag handle and ignores the view and arguments passed in.
        return ViewCompat.performAccessibilityAction(delegate as BottomSheetDragHandleView, AccessibilityNodeInfoCompat.ACTION_CLICK, null)
    }
}
