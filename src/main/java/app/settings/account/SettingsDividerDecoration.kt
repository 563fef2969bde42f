package app.settings.account

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.ui.effects.ViewUtils

/**
 * Draws a hairline divider under every settings row but the last, inset from the left by the rows'
 * start padding; the line takes the theme's on-surface colour at 12% alpha (listDivider is a drawable, not a colour).
 */
class SettingsDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = ViewUtils.resolveColor(context, com.google.android.material.R.attr.colorOnSurface) and 0x1FFFFFFF
        strokeWidth = ViewUtils.dpToPx(1f)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val y = child.bottom + child.translationY
            canvas.drawLine(child.left + child.paddingLeft.toFloat(), y, child.right.toFloat(), y, paint)
        }
    }
}
