package app.taps

import android.view.View
import app.main.items.ActionItemHolder
import app.main.model.ActionItem

/**
 * The click on a row of the main screen's list: it hands the row's [item] to the row's listener.
 * [kind] names the row it is set on (1: a quick action).
 */
class ItemClickListener(private val target: Any, private val item: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        (target as ActionItemHolder).listener.onActionClicked(item as ActionItem)
    }
}
