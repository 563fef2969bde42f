/*
 * Spaces token-info list rows by setting each row's own padding instead of decoration offsets:
 * horizontal padding is always the large spacing, vertical padding the medium spacing for type 1
 * rows and the tiny one for the rest.
 */
package app.ui.tokeninfo

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.effects.findPairAt
import app.ui.effects.setViewPadding

class GridSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    val horizontalSpacing = context.resources.getDimensionPixelOffset(R.dimen.spacing_large)
    val sectionSpacing = context.resources.getDimensionPixelOffset(R.dimen.spacing_medium)
    val itemSpacing = context.resources.getDimensionPixelOffset(R.dimen.spacing_tiny)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Offsets stay zero; all the spacing lives in the view's padding.
        outRect.setEmpty()
        val idx = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, keeps its padding.
        if (idx == RecyclerView.NO_POSITION) return
        // The second element of the adapter lookup is the item's view type
        val type = parent.adapter.findPairAt(idx).second as Int?
        if (type == 1) {
            view.setViewPadding(horizontalSpacing, sectionSpacing, horizontalSpacing, sectionSpacing)
        } else {
            // Any other type, or a null one, gets the tiny vertical spacing.
            view.setViewPadding(horizontalSpacing, itemSpacing, horizontalSpacing, itemSpacing)
        }
    }
}
