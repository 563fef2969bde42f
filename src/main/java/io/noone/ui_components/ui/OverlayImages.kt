package io.noone.ui_components.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.effects.ImageUrls
import app.ui.effects.ViewUtils

/**
 * A row of round icons that overlap: each next icon starts at 60% of the previous one's width.
 * The icons are as tall as the view (24dp while it has no height yet).
 */
class OverlayImages @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Shows one icon per entry of [images]; [placeholder] stands in while an icon loads or has no url. */
    fun setImages(images: List<ImageUrls>, placeholder: Drawable?) {
        removeAllViews()
        val size = if (layoutParams != null && layoutParams.height > 0) layoutParams.height else ViewUtils.dpToPx(24)
        images.forEachIndexed { index, urls ->
            val icon = ImageView(context)
            val params = LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL)
            params.marginStart = index * size * 3 / 5
            addView(icon, params)
            ViewUtils.loadIcon(0, icon, placeholder, urls.lightImage, urls.darkImage, true)
        }
    }
}
