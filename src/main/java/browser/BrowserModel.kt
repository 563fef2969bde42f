package browser

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the in-app browser opens ("show_browser_model"): [url] from [source], under [title] when
 * given; [isDApp] connects the wallet to the page, [isExternal] offers opening it outside the app.
 */
@Parcelize
data class BrowserModel(
    val source: BrowserSource,
    val url: String,
    val title: String?,
    val isDApp: Boolean,
    val isExternal: Boolean
) : Parcelable
