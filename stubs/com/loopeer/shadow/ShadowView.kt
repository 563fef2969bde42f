// Stand-in for com.loopeer.shadow.ShadowView (no registry serves it): the container the layouts wrap cards in.
// Callers only find it by id and show or hide it, so it is a plain FrameLayout.
package com.loopeer.shadow

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class ShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
