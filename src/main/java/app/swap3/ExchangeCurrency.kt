package app.swap3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A currency the exchange service takes or gives: its [name] (ticker) is what requests carry. */
@Parcelize
data class ExchangeCurrency(
    @SerializedName("name") val name: String,
    @SerializedName("full_name") val fullName: String,
    @SerializedName("network") val network: String?,
    @SerializedName("icon") val icon: String?,
) : Parcelable
