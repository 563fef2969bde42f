// Stand-in for the BlurView library (com.github.Dimezis:BlurView, not served): a frame that, in
// place of blurring what lies under it, lays a translucent veil of the window's background over it.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/** How the content under the view is blurred; this stand-in draws a veil either way. */
interface BlurAlgorithm

/** The blur of API 31 and later. */
class RenderEffectBlur : BlurAlgorithm

/** The blur of the older APIs. */
class RenderScriptBlur(context: Context) : BlurAlgorithm

class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var veil: Drawable? = null
    private var radius = 0f
    private var enabled = true

    /** Blurs what [root] draws under this view, with [algorithm]. */
    fun setupWith(root: ViewGroup, algorithm: BlurAlgorithm): BlurViewFacade = BlurViewFacade()

    inner class BlurViewFacade {
        /** The drawable the blurred frame is cleared with: the veil's colour here. */
        fun setFrameClearDrawable(drawable: Drawable?): BlurViewFacade {
            veil = drawable?.constantState?.newDrawable()?.mutate()
            update()
            return this
        }

        fun setBlurRadius(radius: Float): BlurViewFacade {
            this@BlurView.radius = radius
            update()
            return this
        }

        fun setBlurEnabled(enabled: Boolean): BlurViewFacade {
            this@BlurView.enabled = enabled
            update()
            return this
        }
    }

    /** Shows ([enabled]) or drops the veil. */
    fun setBlurEnabled(enabled: Boolean) {
        this.enabled = enabled
        update()
    }

    private fun update() {
        // The stronger the blur, the denser the veil (radius 25, the library's maximum, is opaque).
        veil?.alpha = (255 * (radius / 25f).coerceIn(0f, 1f)).toInt()
        background = if (enabled) veil else null
    }
}
