/*
 * Gives a price change its icon, colour and text resources through two subclasses, each with one
 * shared instance held in its companion. Parcelling writes just an int marker. The creators read
 * it back and return that shared instance, so the resource fields are never written to the parcel.
 */
package model.pricechange

import android.os.Parcel
import android.os.Parcelable
import io.noone.androidwallet.R

/**
 * In the shown instances colorRes and textRes hold theme attribute ids (R.attr), which need
 * resolving against a theme, while iconRes is a drawable id.
 */
sealed class PriceChangeStyle(
    val iconRes: Int,
    val colorRes: Int,
    val textRes: Int,
) : Parcelable {

    class NegativeStyle(
        iconRes: Int, colorRes: Int, textRes: Int
    ) : PriceChangeStyle(iconRes, colorRes, textRes) {

        override fun describeContents(): Int = 0

        // Only a marker is written; reading restores the shared instance.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NegativeStyle> =
                object : Parcelable.Creator<NegativeStyle> {
                    override fun createFromParcel(source: Parcel): NegativeStyle {
                        // Reading the marker moves the parcel past the int writeToParcel wrote, so
                        // whatever follows in the enclosing parcel is read from the right
                        // position.
                        source.readInt()
                        return NEGATIVE
                    }

                    override fun newArray(size: Int): Array<NegativeStyle?> {
                        return arrayOfNulls(size)
                    }
                }

            val NEGATIVE = NegativeStyle(
                R.drawable.ic_bear,
                R.attr.colorBtcSell,
                R.attr.negative_change_value
            )
        }
    }

    class PositiveStyle(
        iconRes: Int, colorRes: Int, textRes: Int
    ) : PriceChangeStyle(iconRes, colorRes, textRes) {
        override fun describeContents(): Int = 0

        /**
         * Writes the same marker-only form as NegativeStyle.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PositiveStyle> =
                object : Parcelable.Creator<PositiveStyle> {
                    override fun createFromParcel(source: Parcel): PositiveStyle {
                        source.readInt()
                        // Any PositiveStyle, even one built with other resource ids, comes back as
                        // POSITIVE after unparcelling.
                        return POSITIVE
                    }

                    override fun newArray(size: Int): Array<PositiveStyle?> {
                        return arrayOfNulls(size)
                    }
                }

            val POSITIVE = PositiveStyle(
                R.drawable.ic_bull,
                R.attr.colorBtcBuy,
                R.attr.positive_change_value
            )
        }
    }
}
