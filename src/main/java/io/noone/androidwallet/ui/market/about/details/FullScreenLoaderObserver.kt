/*
 * Acts only on ON_RESUME: hooks the screen's loader dialog so dismissing it clears
 * screen.fullScreenLoader and cancelling it calls the loader's dismiss; a null loader or dialog is
 * skipped.
 */
package io.noone.androidwallet.ui.market.about.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class FullScreenLoaderObserver(private val screen: DetailsScreen) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Set again on each resume, replacing the dialog's single earlier dismiss
                // listener.
                screen.fullScreenLoader?.dialog?.setOnDismissListener {
                    screen.fullScreenLoader = null
                }

                screen.fullScreenLoader?.dialog?.setOnCancelListener {
                    screen.fullScreenLoader?.dismiss()
                }
            }

            else -> Unit
        }
    }
}
