package asset

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A colour gradient from [startColor] to [endColor], with optional stops in between: each stop is
 * its offset along the gradient (0..1) and its colour as a hex string.
 */
@Parcelize
data class ColorScheme(
    val startColor: Int,
    val endColor: Int,
    val colors: @RawValue List<Pair<Double, String>>?
) : Parcelable
