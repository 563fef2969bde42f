/*
 * Spaces inbox rows by writing margins on each child view instead of filling outRect, which stays
 * empty. Every row gets itemSpacing on top, and only the last row of InboxDetailsAdapter also gets
 * lastItemSpacing below.
 */
package app.inbox.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.effects.updateMargins

class SpacingItemDecoration(context: Context) :
    RecyclerView.ItemDecoration() {
    val lastItemSpacing: Int = context.resources.getDimensionPixelOffset(2131165186)
    val itemSpacing: Int = context.resources.getDimensionPixelOffset(2131165184)
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.setEmpty()
        val position = parent.getChildAdapterPosition(view)
        // Views being removed have no adapter position, so they are skipped and keep their current
        // margins.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        var headerSpacing = itemSpacing
        var footerSpacing = 0

        if (position == 0) {
            headerSpacing = itemSpacing
        } else if (position == (parent.adapter as InboxDetailsAdapter).itemCount - 1) {
            footerSpacing = lastItemSpacing
        }

        view.updateMargins(top = headerSpacing, bottom = footerSpacing)
    }
}
