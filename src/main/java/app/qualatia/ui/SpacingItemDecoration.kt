/*
 * Gives each list row a top inset and equal start and end insets, all chosen by its view type, and
 * the bottom inset is always zero. The five dimension resources are read once, when the decoration
 * is constructed. The view type comes from getItemInfo for the row's adapter position, using the
 * numbering QualaTiaAdapter uses.
 */
package app.qualatia.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.qualatia.R
import app.ui.effects.ViewUtils.getItemInfo

internal class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val imageSpacing: Int
    private val textSpacing: Int
    private val labelSpacing: Int
    private val inputSpacing: Int
    private val sectionSpacing: Int

    init {
        imageSpacing = context.resources.getDimensionPixelOffset(R.dimen.default_spacing_large)
        sectionSpacing = context.resources.getDimensionPixelOffset(R.dimen.default_spacing_medium_plus)
        labelSpacing = context.resources.getDimensionPixelOffset(R.dimen.default_spacing_small_plus)
        textSpacing = context.resources.getDimensionPixelOffset(R.dimen.default_spacing_smallest)
        inputSpacing = context.resources.getDimensionPixelOffset(R.dimen.default_spacing_xxxlarge)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {

        // Clearing first means the early return below leaves the row with zero offsets instead of
        // stale values.
        outRect.setEmpty()

        val position = parent.getChildAdapterPosition(view)

        // A view that has no adapter position, for example one being removed, gets no spacing.
        if (position == RecyclerView.NO_POSITION) return

        // Only the view type is used from the triple that getItemInfo returns for this position.
        val (_, itemViewType, _) = getItemInfo(parent.adapter, position)

        // view types: 0 image, 1 and 2 text, 3 label, 4 input, 5 info
        val (top: Int, bottom: Int) = when (itemViewType) {
            0 -> {
                Pair(imageSpacing, 0)
            }
            1,
            2,
                -> {
                Pair(textSpacing, 0)
            }
            3,
            5,
                -> {
                Pair(labelSpacing, 0)
            }
            4 -> {
                Pair(inputSpacing, 0)
            }
            else -> {
                Pair(0, 0)
            }
        }

        // Example: an info row (5) shares the label row's top inset but gets textSpacing on its
        // sides, like an input row. Image, text and label rows use sectionSpacing on both sides
        // instead.
        val (start: Int, end: Int) = when (itemViewType) {
            0,
            1,
            2,
            3,
                -> {
                Pair(sectionSpacing, sectionSpacing)
            }
            4,
            5,
                -> {
                Pair(textSpacing, textSpacing)
            }
            else -> {
                Pair(0, 0)
            }
        }

        // Rect.set takes left, top, right and bottom, so start and end are always placed on the
        // left and right, whatever the layout direction.
        outRect.set(start, top, end, bottom)
    }
}
