package app.fee

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How a fee is shown: the row's [label] and the [currency] (ticker) its amount is in. */
@Parcelize
data class FeeDescription(val label: String, val currency: String) : Parcelable
