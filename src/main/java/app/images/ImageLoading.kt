package app.images

import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.ui.effects.ViewUtils

/** Loads the image at [lightUrl] ([darkUrl] in the night theme, where it has one). */
fun ImageView.loadImage(lightUrl: String?, darkUrl: String?) =
    ViewUtils.loadIcon(0, this, null, lightUrl, darkUrl, false)

/** Loads the image at [url]; the drawable [placeholder] shows while it loads and when there is none. */
fun ImageView.loadImageOrPlaceholder(url: String?, placeholder: Int?) =
    ViewUtils.loadIcon(0, this, placeholder?.let { ContextCompat.getDrawable(context, it) }, url, url, false)
