/*
 * Shows the coin-details rows as three kinds of view: a list row for each line, a strip of span
 * tabs, and a price graph drawn by hand. getItemViewType picks the kind, onCreateViewHolder builds
 * it, and onBindViewHolder fills it from the item at that position. The tabs and the graph report
 * to the DetailsView given. A tab sets the span, and touching the graph locks list scrolling and
 * selects a point. Diff treats the tabs row and the graph row as the same rows from one list to
 * the next, so new points or a new selection rebind them rather than adding rows.
 */
package com.walletconnect

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.Period
import app.ui.rows.ItemListRowBinding
import io.noone.androidwallet.R
import kotlin.math.roundToInt
import model.rates.HistoryPoint

/** The rows of a coin's details; the span tabs and the graph tell [view] what the user chose. */
class DetailsAdapter(private val view: DetailsView) : ListAdapter<DetailsItem, RecyclerView.ViewHolder>(Diff) {

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DetailsItem.Line -> LINE
        is DetailsItem.Spans -> SPANS
        is DetailsItem.Graph -> GRAPH
    }

    /**
     * Any view type but LINE and SPANS builds a graph, so a new row kind needs its own branch
     * before this else.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        LINE -> Holder(ItemListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
        SPANS -> Holder(LinearLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Adds one tab for each SPANS_SHOWN entry, each of width 0 and weight 1 so the tabs
            // share the row evenly; binding finds a tab by this order.
            SPANS_SHOWN.forEach { (span, label) ->
                addView(TextView(context).apply {
                    setText(label)
                    gravity = Gravity.CENTER
                    setPadding(0, PADDING, 0, PADDING)
                    // Only the all-history entry has a null span, and only setTimeFrame takes
                    // null.
                    setOnClickListener { if (span != null) view.setPeriod(span) else view.setTimeFrame(null) }
                }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
        })
        else -> Holder(PriceGraphView(parent.context, view).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, GRAPH_HEIGHT)
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is DetailsItem.Line -> {
                val row = ItemListRowBinding.bind(holder.itemView)
                row.tvTitle.text = item.title
                row.tvSubtitle.text = item.subtitle
                row.tvSubtitle.visibility = if (item.subtitle.isEmpty()) View.GONE else View.VISIBLE
                row.tvValue.text = item.value
                row.tvValueSub.text = item.valueSub
                row.tvValueSub.visibility = if (item.valueSub.isEmpty()) View.GONE else View.VISIBLE
                // A line without onClick sets a null listener, so a recycled row loses the tap of
                // the line it showed before.
                row.root.setOnClickListener(item.onClick?.let { click -> View.OnClickListener { click() } })
            }
            is DetailsItem.Spans -> SPANS_SHOWN.forEachIndexed { index, (span, _) ->
                (holder.itemView as ViewGroup).getChildAt(index).isSelected = span == item.selected
            }
            is DetailsItem.Graph -> (holder.itemView as PriceGraphView).points = item.points
        }
    }

    /** The coin's prices as a line; a finger on it selects the nearest point, lifting it selects none. */
    class PriceGraphView(context: Context, private val view: DetailsView) : View(context) {

        var points: List<HistoryPoint> = emptyList()
            set(value) {
                field = value
                invalidate()
            }

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 4f
            color = Color.rgb(0x3D, 0x7B, 0xF7)
        }

        override fun onDraw(canvas: Canvas) {
            if (points.size < 2) return
            val min = points.minOf { it.price }.toFloat()
            // A flat history would divide by zero, so its range becomes 1 and every point lies on
            // the bottom edge.
            val range = (points.maxOf { it.price }.toFloat() - min).takeIf { it > 0f } ?: 1f
            val path = Path()
            points.forEachIndexed { index, point ->
                val x = width * index / (points.size - 1f)
                // The lowest price sits at the bottom and the highest at the top: for prices 10,
                // 15 and 20 in a view 300 pixels high, y is 300, 150 and 0, and x is 0, half the
                // width and the full width.
                val y = height - height * (point.price.toFloat() - min) / range
                if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            canvas.drawPath(path, paint)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            // With no points there is nothing to select, and returning false leaves the touch to
            // other views.
            if (points.isEmpty()) return false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    // Scrolling stays locked while the finger is down, so moving it does not
                    // scroll the list.
                    view.scrollLocked = true
                    // Picks the nearest point: with 5 points on a 400-pixel view, x = 130 gives
                    // 1.3, so index 1; coerceIn holds touches beyond the edges to the first or
                    // last point.
                    val index = (event.x / width.coerceAtLeast(1) * (points.size - 1)).roundToInt().coerceIn(points.indices)
                    view.onGraphSelected(GraphSelectedState.Point(points[index].time, points[index].price))
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.scrollLocked = false
                    view.onGraphSelected(GraphSelectedState.None)
                }
            }
            // Consuming the down event is what lets the moves and the lift reach this view.
            return true
        }
    }

    private object Diff : DiffUtil.ItemCallback<DetailsItem>() {
        /**
         * Lines match by id; any other row matches any row of its own class.
         */
        override fun areItemsTheSame(oldItem: DetailsItem, newItem: DetailsItem): Boolean =
            if (oldItem is DetailsItem.Line && newItem is DetailsItem.Line) oldItem.id == newItem.id
            else oldItem.javaClass == newItem.javaClass

        override fun areContentsTheSame(oldItem: DetailsItem, newItem: DetailsItem): Boolean = oldItem == newItem
    }

    private companion object {
        const val LINE = 0
        const val SPANS = 1
        const val GRAPH = 2
        const val PADDING = 24
        const val GRAPH_HEIGHT = 320

        /** The spans the tabs offer, with their labels; null is all of the history. */
        val SPANS_SHOWN = listOf(
            Period.ONE_DAY to R.string.details_span_day,
            Period.ONE_WEEK to R.string.details_span_week,
            Period.ONE_MONTH to R.string.details_span_month,
            Period.ONE_YEAR to R.string.details_span_year,
            null to R.string.details_span_all,
        )
    }
}
