/*
 * Sets spacing for each RecyclerView row from four dimension resources, chosen by the delegation
 * id that ViewUtils.getItemMeta reports for the row's adapter position. Ids 0 and 2 get identical
 * insets. Id 1 uses inner spacing both above and below, with side spacing horizontally. Any other
 * id gets no offsets.
 */
package app.coin.selector

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.effects.ViewUtils

internal class CoinItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val edgeSpacing = context.resources.getDimensionPixelOffset(2131165186)
    private val innerSpacing = context.resources.getDimensionPixelOffset(2131165206)
    private val crossSpacing = context.resources.getDimensionPixelOffset(2131165191)

    private val sideSpacing = context.resources.getDimensionPixelOffset(2131165193)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The rect is reset first, so the early return below leaves zero offsets rather than stale
        // values.
        outRect.setEmpty()
        val adapterPosition = parent.getChildAdapterPosition(view)
        // NO_POSITION is returned for views the adapter no longer tracks, such as rows being
        // removed.
        if (adapterPosition == RecyclerView.NO_POSITION) return
        val itemMeta = ViewUtils.getItemMeta(parent.adapter, adapterPosition)
        val title = itemMeta.first
        val delegationId = itemMeta.second
        val item = itemMeta.third
        val topInset: Int
        val bottomInset: Int

        // For example, id 0 gets innerSpacing on top, crossSpacing at the bottom and edgeSpacing
        // on both sides.
        if (delegationId == 0) {
            topInset = innerSpacing
            bottomInset = crossSpacing
        } else if (delegationId == 1) {
            topInset = innerSpacing
            bottomInset = innerSpacing
        } else if (delegationId == 2) {
            topInset = innerSpacing
            bottomInset = crossSpacing
        } else {
            topInset = 0
            bottomInset = 0
        }

        val leftInset: Int
        val rightInset: Int
        if (delegationId == 0) {
            leftInset = edgeSpacing
            rightInset = edgeSpacing
        } else if (delegationId == 1) {
            leftInset = sideSpacing
            rightInset = sideSpacing
        } else if (delegationId == 2) {
            leftInset = edgeSpacing
            rightInset = edgeSpacing
        } else {
            leftInset = 0
            rightInset = 0
        }
        // Rect.set takes its arguments in the order left, top, right, bottom.
        outRect.set(leftInset, topInset, rightInset, bottomInset)
    }
}
