/*
 * Performs one side effect on the target, chosen by kind. The five effects are: stop the
 * swipe-refresh spinner, replace a network list's items with p1, show a processing dialog, add a
 * subscribe hook to an Observable in p1, or request notification permission. p1 is read only by
 * kinds 1 and 3. Kind 3 returns the wrapped Observable, and every other kind returns Unit.
 */
package app.assetdetail

import android.os.Build
import androidx.fragment.app.DialogFragment
import exchange.approve.ApproveScreen
import app.feature.ActionFeature
import app.networks.NetworkListScreen
import app.notifications.NotificationsPm
import app.notifications.NotificationsScreen
import app.pm.accept
import app.processing.ApproveProcessingDialog
import app.state.PermissionState
import io.reactivex.rxjava3.core.Observable

// Runs the handler selected by kind against the target.
class AssetFunction(private val target: Any, private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (target as AssetFragment).binding!!.swipeRefresh.isRefreshing = false
            Unit
        }
        1 -> {
            (target as NetworkListScreen).adapter.setItems(p1 as List<*>)
            Unit
        }
        2 -> {
            val screen = target as ApproveScreen
            val approveProcessingDialog: DialogFragment = ApproveProcessingDialog()
            // Marked not cancelable, so back presses and outside taps cannot close it.
            approveProcessingDialog.isCancelable = false
            approveProcessingDialog.show(screen.childFragmentManager, "ApproveProcessingDialog")
            Unit
        }
        3 -> {
            @Suppress("UNCHECKED_CAST")
            val observable = p1 as Observable<Any?>
            // doOnLifecycle passes the Disposable to the feature's consumer on subscribe, and the
            // empty action runs on dispose.
            observable.doOnLifecycle(ActionFeature.SubscriptionConsumer(target as ActionFeature), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        }
        else -> {
            val screen = target as NotificationsScreen
            // POST_NOTIFICATIONS is a runtime permission from API 33. On older devices the state
            // is set to GRANTED without asking.
            if (Build.VERSION.SDK_INT >= 33) {
                screen.requestPermission.launch("android.permission.POST_NOTIFICATIONS")
            } else {
                (screen.pm as NotificationsPm).permissionState.accept(PermissionState.GRANTED)
            }
            Unit
        }
    }
}
