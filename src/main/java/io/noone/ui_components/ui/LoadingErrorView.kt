package io.noone.ui_components.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The panel shown while content loads or after it failed. [endAction] runs when its animation
 * ends (see app.ui.effects.LoadingErrorEndListener); null runs nothing.
 */
class LoadingErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    @JvmField
    var endAction: (() -> Unit)? = null

    companion object {
        /** The state a new panel starts in: loading. */
        @JvmField
        val defaultState: Int = 0
    }
}
