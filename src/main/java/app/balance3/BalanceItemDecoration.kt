/*
 * Adds spacing around the balance list's rows and paints a backdrop behind them. For each row it
 * asks getItemTypes for a (type, spanType) pair. getItemOffsets turns that pair into inner padding
 * or outer offsets. onDraw, which RecyclerView runs before drawing the rows, paints the divider
 * from each visible type 0, spanType 1 row down to the list's bottom. When no such row is on
 * screen, it paints the theme gradient over the whole list instead. All sizes and drawables are
 * read once from the context at construction.
 */
package app.balance3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.effects.getItemTypes
import app.ui.effects.resolveThemeColor
import androidx.core.content.ContextCompat

class BalanceItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.balance_divider_lineair)!!
    private val gradient: GradientDrawable = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(
            context.resolveThemeColor(R.attr.colorSurfaceContainer),
            context.resolveThemeColor(R.attr.colorBackground)
        )
    )

    private val startSpacing: Int = context.resources.getDimensionPixelOffset(R.dimen.margin_16)
    private val firstSpacing: Int = context.resources.getDimensionPixelOffset(R.dimen.margin_40)
    private val lastSpacing: Int = context.resources.getDimensionPixelOffset(R.dimen.margin_48)
    private val itemSpacing: Int = context.resources.getDimensionPixelOffset(R.dimen.margin_17)
    private val smallSpacing: Int = context.resources.getDimensionPixelOffset(R.dimen.margin_21)
    private val edgePadding: Int = context.resources.getDimensionPixelOffset(R.dimen.margin_23)
    private val spacingCache = context.resources.getDimensionPixelOffset(R.dimen.margin_47)


    final override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // The Rect can still hold values from an earlier call, so it is cleared first. spanType 1
        // rows, and span types with no case below, therefore end with zero offsets.
        outRect.setEmpty()
        val position = parent.getChildAdapterPosition(view)
        // A view that is being removed has no adapter position, so it keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) return

        val (type, spanType) = parent.adapter.getItemTypes(position)

        // spanType 1 rows get their spacing as the view's own padding rather than as space outside
        // it. Top padding is smallSpacing for type 0 and itemSpacing otherwise, and bottom padding
        // is always lastSpacing.
        if (spanType == 1) {
            val paddingVertical = if (type == 0) {
                smallSpacing
            } else itemSpacing


            view.setPadding(edgePadding, paddingVertical, edgePadding, lastSpacing)
        }else{
            // Span types 3 and 4 get firstSpacing above and below and startSpacing on each side.
            // Every other span type gets no offset.
            val (top, bottom) = when (spanType) {
                3, 4 -> firstSpacing to firstSpacing
                else -> 0 to 0
            }
            val (left, right) = when (spanType) {
                3, 4 -> startSpacing to startSpacing
                else -> 0 to 0
            }
            outRect.set(left, top, right, bottom)
        }
    }


    final override fun onDraw(
        canvas: Canvas, parent: RecyclerView, state: RecyclerView.State
    ) {
        val childCount = parent.childCount
        var drawGradient = true

        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildLayoutPosition(view)
            if (position == RecyclerView.NO_POSITION) continue

            val (type, spanType) = parent.adapter.getItemTypes(position)

            // Only type 0 rows with spanType 1 draw the divider, and finding one also cancels the
            // full-list gradient.
            if (type != 0 || (spanType != 1)) continue
            drawGradient = false
            val left = view.left
            // translationY is added so the divider follows the row while it is shifted by an
            // animation.
            val top = view.top + view.translationY.toInt()
            // Drawn to the list's right and bottom edges, so it fills everything below the row's
            // top.
            val right = parent.width
            val bottom = parent.height

            divider.apply {
                setBounds(left, top, right, bottom)
                draw(canvas)
            }
        }

        // If no matching row is visible, for example after it scrolls off screen, the gradient
        // fills the list from its top to its bottom.
        if (drawGradient) {
            gradient.apply {
                setBounds(0, 0, parent.width, parent.height)
                draw(canvas)
            }
        }
    }
}
