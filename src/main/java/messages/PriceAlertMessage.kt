package messages

import android.os.Parcelable
import navigation.NavigationMessage

/** The price-alert screens: an alert of a coin, the choice of the coin's network. */
sealed class PriceAlertMessage : NavigationMessage {

    data class OpenAlert(
        val coinId: String,
        val marketViewModel: Parcelable,
        val priceAlertCryptoEntity: Parcelable?,
        val model: Parcelable?
    ) : PriceAlertMessage()

    /** The network selector over [models] (an ArrayList). */
    data class SelectNetwork(
        val models: List<Parcelable>,
        val marketViewModel: Parcelable,
        val priceAlertCryptoEntity: Parcelable?
    ) : PriceAlertMessage()
}
