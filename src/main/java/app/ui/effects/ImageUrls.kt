package app.ui.effects

import inbox.model.InboxAssetModel

/**
 * An icon's two urls: the image for the light theme and the image for the dark theme.
 */
class ImageUrls(light: String?, dark: String?) {
    val lightImage: String? = light
    val darkImage: String? = dark

    override fun equals(other: Any?): Boolean =
        other is ImageUrls && lightImage == other.lightImage && darkImage == other.darkImage

    override fun hashCode(): Int = 31 * (lightImage?.hashCode() ?: 0) + (darkImage?.hashCode() ?: 0)

    override fun toString(): String = "ImageUrls(lightImage=$lightImage, darkImage=$darkImage)"

    companion object {
        /** The asset's logos, or no urls for a missing asset. */
        @JvmStatic
        internal fun of(asset: InboxAssetModel?): ImageUrls = ImageUrls(asset?.lightLogo, asset?.darkLogo)
    }
}
