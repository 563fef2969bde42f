/*
 * Turns incoming ErrorInfo values into on-screen popups, using PopupManager's shared state to
 * track the current level and window. Each popup passes a level filter against
 * PopupManager.lastType, then a CASE_C check against the PIN screen, then a branch by ErrorInfo
 * subtype. CustomInfo and TextInfo are queued with PopupManager.enqueue, and MiddleInfo and
 * ActionInfo close the current popup. TechnicalWorksInfo and EmptyInfo inflate a layout and show
 * it at the top of the screen, replacing the previous window.
 */
package app.popup

import alerts.ActivityCallback
import alerts.ErrorAlert
import alerts.PopupLevel
import alerts.ToastAlert
import android.util.Log
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import callbacks.PopupCallback
import func.ThrowingConsumer
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.mainscreen.MainActivity
import app.pin.flow.CheckPinFragment
import popups.ActionClick
import popups.CloseClick
import popups.NoOpClick
import popups.PopupManager
import popups.TouchInterceptor
import ui.alerts.LazyProvider
import app.ui.effects.ViewUtils
import common.EventWrapper

class PopupAcceptor(
    private val activity: MainActivity,
    private val host: MainActivity,
    private val popupStore: LazyProvider,
) : ThrowingConsumer<ErrorInfo> {

    override fun accept(popup: ErrorInfo) {
        // lastType is read before any branch below calls setType, so the filter compares against
        // the level already stored; with a stored kind of 2, a popup of kind 1 is dropped and kind
        // 2 or 3 passes.
        val lastType = PopupManager.lastType
        // Shown only for ACTION popups, popups without a level, or ones whose kind is at least
        // the current level's kind; lower kinds are dropped.
        if (popup.type == PopupLevel.ACTION || popup.type == null || popup.type.kind >= lastType.kind) {
            // Popups of this type are not shown over the PIN check screen
            when (popup.action) {
                // CASE_C is the only action checked against the current screen; every other action
                // goes straight to the subtype branch.
                MessageType.CASE_C -> {
                    // Takes the first non-null fragment from the main host, then the tabs host,
                    // then the onboarding host.
                    val fm: FragmentManager = host.supportFragmentManager
                    val fragment = fm.findFragmentById(R.id.mainNavHost)
                        ?: fm.findFragmentById(R.id.mainTabsNav)
                        ?: fm.findFragmentById(R.id.onboardingNav)
                    if (fragment is CheckPinFragment) return
                }
                else -> {}
            }
            when (popup) {
                is ErrorInfo.MiddleInfo, is ErrorInfo.ActionInfo -> {
                    // Lowers the stored level to LOW, closes the open window and cancels its
                    // pending dismiss runnable, so nothing from the old popup fires later.
                    PopupManager.setType(PopupLevel.LOW)
                    PopupManager.currentWindow?.dismiss()
                    PopupManager.handler.removeCallbacks(PopupManager.dismissRunnable)
                }

                is ErrorInfo.CustomInfo -> {
                    // Differs from the TextInfo branch only in passing true as the fourth argument
                    // and in its EventWrapper id.
                    val dlg = ActivityCallback(
                        popup.type,
                        popup.message,
                        activity,
                        true,
                        popup.action,
                        popupStore.target as MainActivity,
                        EventWrapper(2131231221)
                    )
                    // Queued instead of shown here, so this branch neither sets the level nor
                    // touches currentWindow.
                    PopupManager.enqueue(dlg)
                }

                is ErrorInfo.TechnicalWorksInfo -> {
                    val dlg = ErrorAlert(
                        popup.type,
                        popup.message,
                        activity,
                        popup.action,
                        popupStore.target as MainActivity,
                        popup.title,
                        popup.details
                    )
                    val message = dlg.message
                    Log.d("POPUP_DEBUG", "error: $message")
                    // The level is stored before inflating, so it stays set even if building the
                    // view throws below.
                    PopupManager.setType(dlg.level)
                    try {
                        val view = PopupManager.inflate(dlg.host, 2131558801)
                        view.findViewById<TextView>(2131363194).text = dlg.title
                        view.findViewById<TextView>(2131363193).text = message
                        val callback = dlg.activity
                        // Close and action listeners are attached only when the alert has a
                        // callback; without one, the icon and body get no click handlers.
                        if (callback != null) {
                            view.findViewById<ImageView>(2131362347).setOnClickListener(CloseClick(callback, dlg))
                            view.findViewById<ConstraintLayout>(2131362074).setOnClickListener(ActionClick(callback, dlg))
                        }
                        // The old window is dismissed just before the new one is shown, and the
                        // new one is kept as currentWindow so a later MiddleInfo or ActionInfo can
                        // close it.
                        val window = PopupManager.createWindow(view)
                        PopupManager.currentWindow?.dismiss()
                        window.showAtLocation(view, Gravity.TOP, 0, 0)
                        PopupManager.currentWindow = window
                    } catch (e: Exception) {
                        // Errors inside the try are printed and not rethrown, so accept returns
                        // normally.
                        e.printStackTrace()
                    }
                }

                is ErrorInfo.EmptyInfo -> {
                    val popupHost = popupStore.target as MainActivity
                    val dlg = ToastAlert(
                        popup.type,
                        popup.message,
                        activity,
                        popup.action,
                        popupHost,
                    )
                    dlg.message = popup.message
                    dlg.activity = activity
                    dlg.autoDismiss = true
                    dlg.type = popup.action
                    dlg.host = popupHost
                    PopupManager.setType(popup.type)
                    // Auto-dismiss timer, paused by touches on the popup
                    val timer = if (dlg.autoDismiss) {
                        PopupManager.timerFactory(false, 3500L, PopupCallback(dlg, 4))
                    } else {
                        null
                    }
                    try {
                        val view = PopupManager.inflate(dlg.host, 2131558800)
                        view.findViewById<TextView>(2131363154).text = null
                        view.findViewById<TextView>(2131363036).text = dlg.message
                        if (dlg.activity != null) {
                            view.findViewById<ConstraintLayout>(2131362031).setOnClickListener(NoOpClick())
                        }
                        // Both icon lookups are null-checked, so a layout without either view is
                        // still shown; the first is hidden with setVisible(false), the second with
                        // hide.
                        val firstIcon = view.findViewById<ImageView>(2131362376)
                        if (firstIcon != null) {
                            ViewUtils.setVisible(firstIcon, false)
                        }
                        val secondIcon = view.findViewById<ImageView>(2131362380)
                        if (secondIcon != null) {
                            ViewUtils.hide(secondIcon)
                        }
                        val window = PopupManager.createWindow(view)
                        PopupManager.currentWindow?.dismiss()
                        // The interceptor needs the timer, so it is installed only when one was
                        // created.
                        if (timer != null) {
                            window.setTouchInterceptor(TouchInterceptor(view, timer))
                        }
                        window.showAtLocation(view, Gravity.TOP, 0, 0)
                        PopupManager.currentWindow = window
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                is ErrorInfo.TextInfo -> {
                    val dlg = ActivityCallback(
                        popup.type,
                        popup.message,
                        activity,
                        false,
                        popup.action,
                        popupStore.target as MainActivity,
                        EventWrapper(2131231276)
                    )
                    // Queued like CustomInfo, leaving the level and currentWindow untouched here.
                    PopupManager.enqueue(dlg)
                }
            }
        }
    }
}
