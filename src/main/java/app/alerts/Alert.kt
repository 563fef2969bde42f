/*
 * Packs a price alert into a Parcel and rebuilds it. writeToParcel flattens the alert and its fiat
 * currency into one fixed sequence of values, and CREATOR reads them back in exactly that order,
 * so the two must change together. AssetId is reduced to its push flag. BigDecimals travel as
 * plain strings.
 */
package app.alerts

import android.os.Parcel
import android.os.Parcelable
import app.ui.effects.ImageUrls
import currency.FiatCurrency
import java.math.BigDecimal

/**
 * A price alert: notify the user when [assetId] reaches [targetPrice] in [fiat]. [startingPrice]
 * is the price when the alert was made, so the alert knows whether it waits for a rise or a fall;
 * [id] holds how it notifies the user.
 */
data class Alert(
    val id: AssetId,
    val assetId: String,
    val alertId: String,
    val createdAt: Long,
    val targetPrice: BigDecimal,
    val startingPrice: Double,
    val walletId: String?,
    val fiat: FiatCurrency
) : Parcelable {
    val fiatCurrency: FiatCurrency
        get() = fiat

    val price: BigDecimal
        get() = targetPrice

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans travel as 1 or 0, and the reader counts only 1 as true.
        dest.writeInt(if (id.push) 1 else 0)
        dest.writeString(assetId)
        dest.writeString(alertId)
        dest.writeLong(createdAt)
        // toPlainString writes no exponent, so a BigDecimal of 1E+3 goes out as "1000" and
        // BigDecimal(String) reads back the same value.
        dest.writeString(targetPrice.toPlainString())
        dest.writeDouble(startingPrice)
        dest.writeString(walletId)
        dest.writeString(fiat.name)
        dest.writeString(fiat.code)
        dest.writeString(fiat.symbol)
        dest.writeString(fiat.rate.toPlainString())
        // With no icons, two nulls are written here, and the reader turns that pair back into null
        // icons.
        dest.writeString(fiat.icons?.lightImage)
        dest.writeString(fiat.icons?.darkImage)
        dest.writeInt(if (fiat.selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Alert> {
        /**
         * Each read must match the write at the same position, or every later field shifts.
         */
        override fun createFromParcel(source: Parcel): Alert = Alert(
            id = AssetId(source.readInt() == 1),
            assetId = source.readString()!!,
            alertId = source.readString()!!,
            createdAt = source.readLong(),
            targetPrice = BigDecimal(source.readString()!!),
            startingPrice = source.readDouble(),
            walletId = source.readString(),
            fiat = FiatCurrency(
                name = source.readString()!!,
                code = source.readString()!!,
                symbol = source.readString()!!,
                rate = BigDecimal(source.readString()!!),
                icons = run {
                    val light = source.readString()
                    val dark = source.readString()
                    // If only one url was present, ImageUrls keeps the other as null.
                    if (light == null && dark == null) null else ImageUrls(light, dark)
                },
                selected = source.readInt() == 1
            )
        )

        override fun newArray(size: Int): Array<Alert?> = arrayOfNulls(size)
    }
}
