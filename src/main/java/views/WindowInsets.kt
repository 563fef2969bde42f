package views

import android.view.View
import app.ui.effects.ViewUtils

/** Pads this screen's root by the system bars at its top and bottom, plus [extra] px. */
fun View.applyWindowInsets(extra: Int) = ViewUtils.applyInsets(this, extra, 3)
