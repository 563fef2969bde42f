package app.ui.effects

import android.os.Parcel
import android.os.Parcelable
import inbox.model.InboxAssetModel

/**
 * An icon's two urls: the image for the light theme and the image for the dark theme.
 */
class ImageUrls(light: String?, dark: String?) : Parcelable {
    val lightImage: String? = light
    val darkImage: String? = dark

    override fun equals(other: Any?): Boolean =
        other is ImageUrls && lightImage == other.lightImage && darkImage == other.darkImage

    override fun hashCode(): Int = 31 * (lightImage?.hashCode() ?: 0) + (darkImage?.hashCode() ?: 0)

    override fun toString(): String = "ImageUrls(lightImage=$lightImage, darkImage=$darkImage)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lightImage)
        dest.writeString(darkImage)
    }

    companion object {
        /** Reads the two urls in the order [writeToParcel] writes them. */
        @JvmField
        val CREATOR: Parcelable.Creator<ImageUrls> = object : Parcelable.Creator<ImageUrls> {
            override fun createFromParcel(source: Parcel): ImageUrls = ImageUrls(source.readString(), source.readString())

            override fun newArray(size: Int): Array<ImageUrls?> = arrayOfNulls(size)
        }

        /** The asset's logos, or no urls for a missing asset. */
        @JvmStatic
        internal fun of(asset: InboxAssetModel?): ImageUrls = ImageUrls(asset?.lightLogo, asset?.darkLogo)
    }
}
