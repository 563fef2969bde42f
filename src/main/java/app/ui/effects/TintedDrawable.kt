/*
 * Wraps another drawable and draws it with a single-color shadow. The wrapped drawable is first
 * rendered into a bitmap, that bitmap is drawn tinted and shifted by offsetX and offsetY, and the
 * drawable itself is then drawn on top at the original bounds. Alpha and color filter calls are
 * passed on to the wrapped drawable.
 */
package app.ui.effects

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable

/** Draws [target] over an offset copy of itself tinted with a single color. */
internal class TintedDrawable(
    private val target: Drawable,
    color: Int,
) : Drawable() {
    var shadowFlags: Int = 0
    var offsetX: Float = 5f
    var offsetY: Float = 5f

    /** How many of the last offset samples the shadow offset averages. */
    val sampleCount: Int = 5

    /** The last offset samples, a ring buffer; [index] is where the next sample goes. */
    val xValues: FloatArray = FloatArray(sampleCount) { offsetX }
    val yValues: FloatArray = FloatArray(sampleCount) { offsetY }
    var index: Int = 0
    /**
     * Flag 1 turns on anti-aliasing, and SRC_IN keeps the bitmap's alpha but replaces its colors
     * with color, giving a flat silhouette.
     */
    private val paint: Paint = Paint(1).apply {
              colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
          }
    private val radiiCount: Int = 8
    private val cornerRadii: FloatArray = FloatArray(8)
    private val cornerScratch: FloatArray = FloatArray(8)

    override fun draw(canvas: Canvas) {
        val bounds = Rect(this.bounds).apply {
            inset(0, 0)
        }
        canvas.save()
        // The save and restore pair keeps this shift out of the later draw of the target.
        canvas.translate(offsetX, offsetY)
        target.bounds = bounds
             val paint = paint
        val bitmap: Bitmap =
                           Bitmap.createBitmap(target.bounds.width(), target.bounds.height(), Bitmap.Config.ARGB_8888)
        val canvas1 = Canvas(bitmap)
        target.draw(canvas1)
        val bitmap3: Bitmap = bitmap
        canvas.drawBitmap(bitmap3, null as Rect?, target.bounds, paint)
        bitmap3.recycle()
        canvas.restore()
        // The bounds are reset so that the target draws unshifted over its shadow.
        target.bounds = this.bounds
        target.draw(canvas)
    }

    /**
     * -3 is PixelFormat.TRANSLUCENT.
     */
    override fun getOpacity(): Int = -3

    override fun setAlpha(alpha: Int) {
        target.setAlpha(alpha)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        target.setColorFilter(colorFilter)
    }
}
