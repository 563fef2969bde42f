/*
 * Bundles unrelated runnable actions into one class, and each case casts its two constructor
 * values differently. Case 0 hands a consumer a function built from a surface. Case 1 clears a
 * renderer's current request if it matches and releases any pending resource. Case 2 calls a
 * method with the view and the container for each list entry whose view is non-null. The last case
 * replaces a pending options update on a camera options control.
 */
package app.core

import android.view.Surface
import android.view.ViewGroup
import app.rx.functions.ValueConsumer
import concurrent.FutureBridge
import control.CameraOptionsControl
import futures.FutureUtils
import render.SurfaceRenderer
import resolvers.OptionsUpdateResolver

/**
 * Runs one of several deferred actions, chosen by [code].
 */
class DeferredAction(private val code: Int, private val second: Any, private val first: Any) : Runnable {
    override fun run() {
        when (code) {
            0 -> (second as ValueConsumer<Any?>).accept(LoaderFunction(3, first as Surface))
            1 -> (second as SurfaceRenderer).run {
                val request = currentRequest
                // The identity check clears state only when the finished request is still the
                // current one, so a newer request set in the meantime is kept.
                if (request != null && request === first as RenderRequest) {
                    currentRequest = null
                    requestResult = null
                }
                // The release runs whether or not the request matched, and the field is nulled so
                // it is not released twice.
                pendingRelease?.let {
                    it.release()
                    pendingRelease = null
                }
            }

            2 -> {
                val effect = second as androidx.fragment.app.d_2.g_2
                val container = first as ViewGroup
                for (info in effect.c) {
                    val operation = (info as androidx.fragment.app.d_2.h_2).a
                    val view = operation.c.view
                    if (view != null) {
                        operation.a.a(view, container)
                    }
                }
            }

            else -> {
                val completer = first as FutureBridge.Completer<Void>
                (second as CameraOptionsControl).run {
                    hasPendingUpdate = true
                    val cancelled = CameraControlErrors.UpdateCancelled("Camera2CameraControl was updated with new options.")
                    // An earlier completer still waiting is failed with UpdateCancelled before the
                    // new one takes its place, so its caller is not left waiting.
                    pendingCompleter?.let {
                        it.setException(cancelled)
                        pendingCompleter = null
                    }
                    pendingCompleter = completer

                    // When inactive, hasPendingUpdate stays true and the new completer stays
                    // pending.
                    if (isActive) {
                        FutureUtils.wrap(FutureBridge.toFuture(OptionsUpdateResolver(cameraController)))
                            .addListener(androidx.fragment.app.i_2(this, 1), executor)
                        hasPendingUpdate = false
                    }
                }
            }
        }
    }
}
