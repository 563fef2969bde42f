package ui.text

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import asset.AssetAppearance

/**
 * Colours a text with its asset's gradient (the appearance's main scheme, left to right); without
 * an appearance the text keeps its colour. The name the balance rows call it by; the first commit's
 * own text gradient (applyTextGradient, TextGradientApplier.kt) waits on TaskRunner.
 */
object TextGradientApplier {

    @JvmStatic
    fun applyGradient(view: TextView, appearance: AssetAppearance?) {
        val scheme = appearance?.mainScheme
        view.paint.shader = scheme?.let {
            LinearGradient(0f, 0f, view.paint.measureText(view.text.toString()), 0f, it.startColor, it.endColor, Shader.TileMode.CLAMP)
        }
        view.invalidate()
    }
}
