// Stand-in for com.dinuscxj.refresh.RecyclerRefreshLayout (no registry serves it): a pull-to-refresh container.
// It holds one content view (a RecyclerView) and a refresh view set with setRefreshView. Pulling down while the
// content is at its top moves the content by the converted drag distance; releasing past the refresh view's
// height calls the OnRefreshListener and holds the content there until setRefreshing(false). A refresh view that
// implements IRefreshStatus is told each step.
// In PINNED style the refresh view stays at the top behind the content; in NORMAL style it slides down with it.
package com.dinuscxj.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

open class RecyclerRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /**
     * The library's third style, FLOAT, is missing from this stub, which knows only NORMAL and
     * PINNED.
     */
    enum class RefreshStyle { NORMAL, PINNED }

    fun interface OnRefreshListener {
        fun onRefresh()
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var refreshStyle = RefreshStyle.NORMAL
    /**
     * The library's default converter is its MaterialDragDistanceConverter, whose resistance grows
     * along a curve; this stub's default stays linear up to its cap.
     */
    private var converter = IDragDistanceConverter { scrollDistance, refreshDistance ->
        // Half the finger's distance, never more than twice the refresh distance.
        minOf(scrollDistance / 2f, refreshDistance * 2f)
    }
    private var listener: OnRefreshListener? = null
    /**
     * The library builds a default refresh view in its constructor; here there is none until
     * setRefreshView, so refreshDistance falls back to 64 dp and no IRefreshStatus is told
     * anything.
     */
    private var refreshView: View? = null
    private var initialY = 0f
    private var dragging = false
    private var offset = 0f
    private var refreshing = false

    fun setRefreshStyle(style: RefreshStyle) {
        refreshStyle = style
        requestLayout()
    }

    fun setDragDistanceConverter(converter: IDragDistanceConverter) {
        this.converter = converter
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    fun setRefreshView(view: View, layoutParams: ViewGroup.LayoutParams) {
        refreshView?.let { removeView(it) }
        refreshView = view
        addView(view, 0, layoutParams)
    }

    fun isRefreshing(): Boolean = refreshing

    fun setRefreshing(refreshing: Boolean) {
        if (this.refreshing == refreshing) return
        this.refreshing = refreshing
        if (refreshing) {
            status()?.refreshing()
            moveTo(refreshDistance(), animate = true)
        } else {
            status()?.refreshComplete()
            moveTo(0f, animate = true)
            status()?.reset()
        }
    }

    private fun status(): IRefreshStatus? = refreshView as? IRefreshStatus

    private fun target(): View? = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !== refreshView }

    private fun refreshDistance(): Float {
        val height = refreshView?.measuredHeight ?: 0
        return if (height > 0) height.toFloat() else 64f * resources.displayMetrics.density
    }

    private fun moveTo(value: Float, animate: Boolean) {
        offset = value
        val content = target() ?: return
        val header = refreshView
        if (animate) {
            content.animate().translationY(value).start()
        } else {
            content.translationY = value
        }
        if (header != null && refreshStyle == RefreshStyle.NORMAL) {
            if (animate) header.animate().translationY(value).start() else header.translationY = value
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth - paddingLeft - paddingRight
        val height = measuredHeight - paddingTop - paddingBottom
        target()?.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        refreshView?.let { measureChild(it, widthMeasureSpec, heightMeasureSpec) }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        target()?.let { it.layout(paddingLeft, paddingTop, paddingLeft + it.measuredWidth, paddingTop + it.measuredHeight) }
        refreshView?.let {
            val left = (measuredWidth - it.measuredWidth) / 2
            // NORMAL: just above the content, brought in by translation; PINNED: fixed at the top.
            val top = if (refreshStyle == RefreshStyle.NORMAL) paddingTop - it.measuredHeight else paddingTop
            it.layout(left, top, left + it.measuredWidth, top + it.measuredHeight)
        }
    }

    private fun canPull(): Boolean {
        val content = target() ?: return false
        return isEnabled && !refreshing && !content.canScrollVertically(-1)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!canPull()) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (ev.y - initialY > touchSlop) dragging = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled || refreshing) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> initialY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val distance = ev.y - initialY
                val before = offset
                moveTo(if (distance > 0f) converter.convert(distance, refreshDistance()) else 0f, animate = false)
                val limit = refreshDistance()
                if (before == 0f && offset > 0f) status()?.pullToRefresh()
                if (before < limit && offset >= limit) status()?.releaseToRefresh()
                if (before >= limit && offset < limit) status()?.pullToRefresh()
                status()?.pullProgress(offset, offset / limit)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                if (offset >= refreshDistance()) {
                    refreshing = true
                    status()?.refreshing()
                    moveTo(refreshDistance(), animate = true)
                    listener?.onRefresh()
                } else {
                    moveTo(0f, animate = true)
                    status()?.reset()
                }
            }
        }
        return true
    }
}
