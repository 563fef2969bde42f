package ui

import android.view.View
import app.ui.effects.ViewUtils

/** Hides the soft keyboard from [view]'s window. */
fun hideKeyboard(view: View) = ViewUtils.hideKeyboard(view)

/** Shows the view when [visible], else takes it out of the layout (see [ViewUtils.setVisible]). */
fun View.visibleOrGone(visible: Boolean) = ViewUtils.setVisible(this, visible)
