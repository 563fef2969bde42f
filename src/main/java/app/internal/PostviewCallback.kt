/*
 * Serves four roles over one untyped target, each method casting it to what it needs. The first
 * forwards postview images from a CaptureStage to its postview sink. The second returns the target
 * as a fallback outcome. The third turns a notification permission result into a PermissionStatus
 * on the view model of a notifications or main fragment, chosen by kind. The fourth publishes a
 * flash completer through an AtomicReference.
 */
package app.internal

import adapters.FutureAdapter
import capture.CameraLog
import func.ThrowingFunction
import imaging.ImageSource
import app.home.ui.MainFragment
import main.MainViewModel
import notifications.NotificationsFragment
import notifications.NotificationsViewModel
import permissions.Outcome
import permissions.PermissionStatus
import results.ResultCallback
import session.FlashCompleter
import state.StateEmitters
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

class PostviewCallback(val target: Any, val kind: Int) : ImageSource.Listener, ResultCallback, ThrowingFunction,
    FutureAdapter.Resolver {
    override fun onImageAvailable(source: ImageSource) {
        val stage = target as CaptureStage

        try {
            // A null image from acquireLatest means nothing to forward, so nothing happens.
            source.acquireLatest()?.let {
                // With no current request the image is closed here rather than left open, since no
                // one else will receive it.
                if (stage.currentRequest == null) {
                    CameraLog.warn("CaptureNode", "Postview image is closed due to request completed or aborted")
                    it.close()
                } else {
                    // requireNonNull throws NullPointerException if the stage has no outputs.
                    Objects.requireNonNull(stage.outputs).postviewSink.accept(PostviewImage(stage.currentRequest, it))
                }
            }
        } catch (e: IllegalStateException) {
            // Unlike the main image path, an acquisition failure here is only logged and no
            // failure reaches the request.
            CameraLog.error("CaptureNode", "Failed to acquire latest image of postview", e)
        }
    }

    /**
     * The error is ignored; the result is always the target itself.
     */
    override fun apply(error: Any): Any = target as Outcome.Fallback

    override fun onResult(p0: Any?) {
        // p0 must be the Boolean grant result; null or another type fails the cast.
        val granted = p0 as Boolean

        // Kind 1 means a NotificationsFragment target; any other kind means MainFragment, with
        // identical logic against MainViewModel.
        if (kind == 1) {
            val fragment = target as NotificationsFragment

            if (granted) StateEmitters.emit(
                (fragment.obtainViewModel() as NotificationsViewModel).permissionState,
                PermissionStatus.GRANTED
            )
            else {
                // On denial the rationale flag decides the status: true gives DENIED, false gives
                // DENIED_NOT_SHOWN.
                val status =
                    if (fragment.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS"))
                        PermissionStatus.DENIED
                    else PermissionStatus.DENIED_NOT_SHOWN
                StateEmitters.emit((fragment.obtainViewModel() as NotificationsViewModel).permissionState, status)
            }
        } else {
            val fragment = target as MainFragment

            if (granted) StateEmitters.emit(
                (fragment.obtainViewModel() as MainViewModel).notificationPermissionState,
                PermissionStatus.GRANTED
            )
            else {
                // Same denial rule as the kind 1 branch, so a denial without rationale emits
                // DENIED_NOT_SHOWN.
                val status =
                    if (fragment.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS"))
                        PermissionStatus.DENIED
                    else PermissionStatus.DENIED_NOT_SHOWN
                StateEmitters.emit((fragment.obtainViewModel() as MainViewModel).notificationPermissionState, status)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(a: FutureAdapter.Completer): Any {
        // The completer is wrapped and stored in the shared AtomicReference so whoever holds that
        // reference can complete it later; the returned string is a fixed tag.
        val completer = FlashCompleter(a)
        (target as AtomicReference<Any?>).set(completer)
        return "OnScreenFlashUiApplied"
    }
}
