package io.noone.ui_components.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.effects.ImageUrls
import app.ui.effects.ViewUtils

/**
 * A row of round icons drawn overlapping, each shifted right by two thirds of the icon size (the
 * view's height); used for the two coins of an exchange and the assets of an alert.
 */
class OverlayImages @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Shows one icon for each of [images], in order; [placeholder] stands in while one loads or has no url. */
    fun setImages(images: List<ImageUrls>, placeholder: Drawable?) {
        removeAllViews()
        val size = if (layoutParams != null && layoutParams.height > 0) layoutParams.height else ViewUtils.dpToPx(24)
        images.forEachIndexed { index, urls ->
            val icon = ImageView(context)
            val params = LayoutParams(size, size)
            params.leftMargin = index * size * 2 / 3
            icon.layoutParams = params
            addView(icon)
            ViewUtils.loadIcon(0, icon, placeholder, urls.lightImage, urls.darkImage, true)
        }
    }
}
