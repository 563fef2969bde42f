package res

import io.noone.androidwallet.R

/** The attribute sets that custom views read, by the names the views use. */
object Styleables {
    /** TooltipView's: its colour, its outline colour, its arrow's position. */
    @JvmField
    val tooltipView: IntArray = R.styleable.TooltipView
}
