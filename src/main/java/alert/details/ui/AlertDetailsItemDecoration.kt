/*
 * Sets each alert details row's top and side margins from its view type and the item type paired
 * with it. The five spacing sizes are read once from dimension resources when the decoration is
 * built. Spacing is applied as view margins, while the item offsets themselves stay empty.
 */
package alert.details.ui

import app.ui.effects.ViewUtils

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class AlertDetailsItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    val headerSpacing: Int =
        context.resources.getDimensionPixelOffset(2131165215)
    val compactSpacing: Int =
        context.resources.getDimensionPixelOffset(2131165185)
    val defaultSpacing: Int =
        context.resources.getDimensionPixelOffset(2131165186)
    val dropdownSpacing: Int =
        context.resources.getDimensionPixelOffset(2131165191)
    val wideSpacing: Int =
        context.resources.getDimensionPixelOffset(2131165193)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The rect is cleared first so no offset from an earlier pass lingers; all spacing comes
        // from the margins set below.
        outRect.setEmpty()
        val adapterPosition =
            parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no margin change.
        if (adapterPosition == -1) return
        val typePair = ViewUtils.pairAt(parent.adapter, adapterPosition)
        val itemType = typePair.first
        val viewType = typePair.second

        // Only a top margin is applied; it depends on the view type and its paired item type.
        var top = 0
        var bottom = 0
        // For example, type 1 paired with item type 4 gets dropdownSpacing on top and wideSpacing
        // on each side.
        if (viewType == 1) {
            top = if (itemType == null) {
                compactSpacing
            } else if (itemType == 4 || itemType == 0) {
                dropdownSpacing
            } else {
                0
            }
            bottom = 0
        } else if (viewType == 2 || viewType == 3) {
            top = if (itemType == 1) compactSpacing else 0
            bottom = 0
        } else if (viewType == 0) {
            top = headerSpacing
            bottom = 0
        }

        // Any type not listed above keeps a top of 0 but still gets defaultSpacing at start and
        // end.
        var start = if (viewType == 1) wideSpacing else defaultSpacing
        var end = start
        ViewUtils.applyMargins(view, start, top, end, bottom)
    }
}
