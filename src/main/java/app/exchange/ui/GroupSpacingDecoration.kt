/*
 * Groups consecutive `ExchangeParameterEpoxyModel` rows into blocks. `getItemOffsets` chooses top
 * and bottom margins from each row's neighbours, as returned by `modelsAround`. `onDraw` paints a
 * rounded background at the open and close of each group, a plain rectangle behind dividers inside
 * a group, and the divider drawable where a divider ends a group. Margins are applied through
 * `setMargins`, and `outRect` is never changed. All dimensions and colors are resolved once, in
 * the constructor.
 */
package app.exchange.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.codec.modelsAround
import app.ui.effects.getThemeColor
import app.ui.effects.setMargins
import com.airbnb.epoxy.EpoxyControllerAdapter

internal class GroupSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * `groupSpacing` serves as a margin and also as the amount by which drawn shapes extend past a
     * row's edges.
     */
    private val groupSpacing = context.resources.getDimensionPixelOffset(R.dimen.exchange_parameters_group_spacing)
    private val cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.corner_base)
    private val edgeInset = context.resources.getDimensionPixelOffset(R.dimen.exchange_parameters_horizontal_inset)
    private val itemSpacing = context.resources.getDimensionPixelOffset(R.dimen.spacing_xxs)

    /**
     * Resolved from the same attribute as the paint color, as the raw `TypedValue` data, and used
     * to tint the divider drawable.
     */
    @ColorInt
    private val dividerTint: Int
    private val dividerPaint: Paint

    private val dividerDrawable: Drawable?

    init {
        dividerPaint = Paint().apply {
            isAntiAlias = true
            color = context.getThemeColor(R.attr.c40x)
        }
        val value = TypedValue()
        context.theme.resolveAttribute(R.attr.c40x, value, true)
        dividerTint = value.data
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed has no adapter position and is skipped.
        if (position == RecyclerView.NO_POSITION) return

        // Throws `ClassCastException` if the list is not backed by an Epoxy controller adapter.
        val adapter = parent.adapter as EpoxyControllerAdapter
        val (current, previous, next) = adapter.modelsAround(position)

        // Each pair is (top, bottom). For the sequence other, param, param, param, other the
        // margins are: `groupSpacing` top, then (`itemSpacing`, 0), (0, 0), (0, `groupSpacing`),
        // then `groupSpacing` top. A parameter row with no parameter neighbours gets
        // (`itemSpacing`, `groupSpacing`).
        val offsets = when (current) {
            is ExchangeParameterEpoxyModel -> when {
                previous !is ExchangeParameterEpoxyModel && next !is ExchangeParameterEpoxyModel ->
                    itemSpacing to groupSpacing
                previous !is ExchangeParameterEpoxyModel ->
                    itemSpacing to 0
                // A divider after a parameter row keeps the group open, so the row gets no bottom
                // margin.
                next is ExchangeParameterEpoxyModel || next is DividerEpoxyModel ->
                    0 to 0
                else -> 0 to groupSpacing
            }
            is DividerEpoxyModel ->
                0 to 0
            else ->
                groupSpacing to 0
        }

        // The left and right insets are the same for every row.
        view.setMargins(edgeInset, offsets.first, edgeInset, offsets.second)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Skips views without an adapter position, just as `getItemOffsets` does.
            if (position == RecyclerView.NO_POSITION) continue

            val adapter = parent.adapter as EpoxyControllerAdapter
            val (current, previous, next) = adapter.modelsAround(position)

            if (current is ExchangeParameterEpoxyModel) {
                if (previous !is ExchangeParameterEpoxyModel) {
                    // The first row of a group gets a rounded rectangle that starts `groupSpacing`
                    // above its top edge.
                    c.drawRoundRect(
                        child.left.toFloat(),
                        child.top - groupSpacing.toFloat(),
                        child.right.toFloat(),
                        child.bottom.toFloat(),
                        cornerRadius.toFloat(),
                        cornerRadius.toFloat(),
                        dividerPaint
                    )
                }
                // Dividers count as part of the group, so the closing rectangle, extended
                // `groupSpacing` below the row, is drawn only when the next row is neither a
                // parameter nor a divider.
                if (next !is ExchangeParameterEpoxyModel && next !is DividerEpoxyModel) {
                    c.drawRoundRect(
                        child.left.toFloat(),
                        child.top.toFloat(),
                        child.right.toFloat(),
                        child.bottom + groupSpacing.toFloat(),
                        cornerRadius.toFloat(),
                        cornerRadius.toFloat(),
                        dividerPaint
                    )
                }
            }

            if (current is DividerEpoxyModel) {
                when {
                    // A divider inside a group is filled with a plain rectangle, with no rounded
                    // corners.
                    next is ExchangeParameterEpoxyModel || next is DividerEpoxyModel -> {
                        c.drawRect(
                            child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat(),
                            dividerPaint
                        )
                    }
                    else -> {
                        // A divider that ends a group draws the divider drawable, extended
                        // `groupSpacing` below its bottom edge. Nothing is drawn if the drawable
                        // failed to load.
                        dividerDrawable?.setBounds(child.left, child.top, child.right, child.bottom + groupSpacing)
                        dividerDrawable?.setTint(dividerTint)
                        dividerDrawable?.draw(c)
                    }
                }
            }
        }
    }
}
