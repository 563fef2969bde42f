/*
 * Spaces and backs the swap list. getItemOffsets chooses margins by the model type at each
 * position and by its neighbours. onDraw paints rounded rectangles behind the first from card and
 * behind a to card that follows the direction model. All sizes and the paint color are read once,
 * at construction.
 */
package app.ui.swap

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.exchange.options.ExchangeInfoModel
import app.ui.effects.ViewUtils
import app.ui.recycler.EpoxyAdapterUtils
import com.airbnb.epoxy.EpoxyControllerAdapter

class ExchangeOptionSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val firstItemSpacing: Int
    private val cornerRadius: Int
    private val spacingSmall: Int
    private val cardSpacing: Int
    private val dividerSpacing: Int
    private val sectionSpacing: Int
    private val edgeSpacing: Int
    private val dividerPaint: Paint = Paint().apply {
        color = ViewUtils.getColorFromAttr(context, 2130968709)
        isAntiAlias = true
    }

    init {
        val resources = context.resources
        firstItemSpacing = resources.getDimensionPixelOffset(2131165184)
        cornerRadius = resources.getDimensionPixelOffset(2131165185)
        spacingSmall = resources.getDimensionPixelOffset(2131165186)
        sectionSpacing = resources.getDimensionPixelOffset(2131165193)
        cardSpacing = resources.getDimensionPixelOffset(2131165188)
        dividerSpacing = resources.getDimensionPixelOffset(2131165191)
        edgeSpacing = resources.getDimensionPixelOffset(2131165200)
    }

    /**
     * Spacing is applied as view margins through ViewUtils.setMargins, and outRect is left
     * unchanged.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // -1 means the view has no adapter position, for example while it is being removed, so it
        // is skipped.
        if (position == -1) return
        val adapter = parent.adapter
        // The adapter is cast to EpoxyControllerAdapter, so this decoration only works on an Epoxy
        // controller's list.
        val (model, previous, next) = EpoxyAdapterUtils.getModelWithNeighbours(adapter as EpoxyControllerAdapter, position)
        val isInfo = model is ExchangeInfoModel
        val left: Int
        val right: Int
        // Info and header rows use the wider section inset. Every other row uses the small inset.
        if (!isInfo && model !is OptionsHeaderModel) {
            left = spacingSmall
            right = spacingSmall
        } else {
            left = sectionSpacing
            right = sectionSpacing
        }
        val top: Int
        val bottom: Int
        // The branches are checked in order and the first match wins. A SwapToModel with no
        // previous row gets sectionSpacing on top even if the next row is the options header.
        if ((model is SwapFromModel || model is SwapToModel) && previous == null) {
            top = sectionSpacing
            bottom = 0
        } else if (model is SwapToModel && next is OptionsHeaderModel) {
            top = 0
            bottom = dividerSpacing
        } else if (model is ExchangeOptionModel) {
            // The first option after any other row gets cornerRadius on top. Each following option
            // gets firstItemSpacing.
            if (previous is ExchangeOptionModel) {
                top = firstItemSpacing
                bottom = 0
            } else {
                top = cornerRadius
                bottom = 0
            }
        } else if (isInfo) {
            top = edgeSpacing
            bottom = 0
        } else if (model is OptionsHeaderModel) {
            top = cardSpacing
            bottom = 0
        } else {
            top = 0
            bottom = 0
        }
        ViewUtils.setMargins(view, left, top, right, bottom)
    }

    /**
     * ItemDecoration.onDraw paints before the children are drawn, so these rectangles appear
     * behind the rows.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val childAt = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(childAt)
            if (position != -1) {
                val adapter = parent.adapter
                val (model, previous) = EpoxyAdapterUtils.getModelWithNeighbours(adapter as EpoxyControllerAdapter, position)
                val isFromCard = model is SwapFromModel
                if (isFromCard && previous == null) {
                    val left = childAt.left.toFloat()
                    // The background starts dividerSpacing above the from card's top edge.
                    val top = childAt.top.toFloat() - dividerSpacing
                    val right = childAt.right.toFloat()
                    val bottom = childAt.bottom.toFloat()
                    val radius = cornerRadius.toFloat()
                    c.drawRoundRect(left, top, right, bottom, radius, radius, dividerPaint)
                } else if (model is SwapToModel && previous is SwapDirectionModel) {
                    val left = childAt.left.toFloat()
                    val top = childAt.top.toFloat()
                    val right = childAt.right.toFloat()
                    // The background extends dividerSpacing below the to card's bottom edge.
                    val bottom = dividerSpacing.toFloat() + childAt.bottom
                    val radius = cornerRadius.toFloat()
                    c.drawRoundRect(left, top, right, bottom, radius, radius, dividerPaint)
                }
            }
        }
    }
}
