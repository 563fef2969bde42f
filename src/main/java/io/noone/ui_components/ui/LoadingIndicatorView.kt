package io.noone.ui_components.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

/** A spinner that turns while something loads and stands still once it is stopped. */
class LoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs) {

    /** Shows the spinner and starts it turning. */
    fun startLoading() {
        isIndeterminate = true
        visibility = View.VISIBLE
    }

    /** Stops the spinner turning. */
    fun stopLoading() {
        isIndeterminate = false
    }

    /** Stops the spinner turning (as [stopLoading]). */
    fun stop() = stopLoading()
}
