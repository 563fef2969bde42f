package io.noone.androidwallet.feature.navbar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import app.navbar.NavBarAnimationListener

/**
 * The bottom navigation bar: a row of tab views (each with its tab's id) and an indicator, drawn
 * under the row, that slides to the selected tab and fades out as it reaches it
 * ([NavBarAnimationListener]). A tap on a tab goes to [navigate] as the tab's menu item; the bar's
 * sheet is [expanded] or collapsed through [setExpanded].
 */
class CustomBottomNavBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Where the indicator's centre is now, in pixels from the bar's left edge. */
    var indicatorPosition = 0f

    /** The indicator's opacity, 0 to 255. */
    var indicatorAlpha = 255

    /** The centre of the selected tab, where the indicator slides to. */
    var targetPosition = 0f
        private set

    /** How near to its target the indicator starts to fade. */
    val fadeDistance = 20 * resources.displayMetrics.density

    private val indicatorRadius = 2 * resources.displayMetrics.density

    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        val value = TypedValue()
        color = if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)) value.data else 0xFF2962FF.toInt()
    }

    private var animator: ValueAnimator? = null

    /** What the bar tells of a tab tapped and of its sheet opened or closed. */
    interface Listener {
        fun onItemSelected(item: MenuItem)

        fun onCollapsed()

        fun onExpanded()
    }

    /** Told of the bar's taps; none while null. */
    var navigate: Listener? = null

    /** Whether the bar's sheet is open. */
    @JvmField
    var expanded = false

    /** The tabs as menu items: each tab view's id and text. */
    private val menu = MenuBuilder(context)

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val tab = getChildAt(i)
            val item = menu.add(0, tab.id, i, (tab as? TextView)?.text)
            tab.setOnClickListener {
                // A disabled bar takes no taps.
                if (!isEnabled) return@setOnClickListener
                navigate?.onItemSelected(item)
                // The bar shows the tab selected even when no listener is set.
                selectItem(item.itemId)
            }
        }
    }

    fun setOnItemSelectedListener(listener: Listener?) {
        navigate = listener
    }

    /** Shows the tab [itemId] selected, without telling the listener. */
    fun setSelectedItemId(itemId: Int) = selectItem(itemId)

    /** Opens ([expanded] true) or closes the bar's sheet, and tells the listener. */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        if (expanded) navigate?.onExpanded() else navigate?.onCollapsed()
    }

    /** Marks the sheet open or closed without telling the listener (the sheet went by itself). */
    fun setFabActiveState(active: Boolean) {
        expanded = active
    }

    /** Marks the tab [itemId] selected and slides the indicator to it. */
    fun selectItem(itemId: Int) {
        var selected: View? = null
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.isSelected = child.id == itemId
            if (child.isSelected) selected = child
        }
        val tab = selected ?: return
        targetPosition = tab.left + tab.width / 2f
        animator?.cancel()
        animator = ValueAnimator.ofFloat(indicatorPosition, targetPosition).apply {
            addUpdateListener(NavBarAnimationListener(this@CustomBottomNavBar))
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        indicatorPaint.alpha = indicatorAlpha
        canvas.drawCircle(indicatorPosition, height - 2 * indicatorRadius, indicatorRadius, indicatorPaint)
    }
}
