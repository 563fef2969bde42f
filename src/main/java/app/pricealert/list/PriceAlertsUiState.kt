package app.pricealert.list

/**
 * What the price alerts list shows. [ActiveAlert] is one alert that is still waiting for its price:
 * [title] and [subtitle] are its two texts, [type] the kind of alert and [status] picks the colour
 * of its indicator (0, 1 and 2 have their own colours; any other value takes the theme's).
 */
sealed class PriceAlertsUiState {

    data class ActiveAlert(
        val id: String,
        val type: String,
        val title: String,
        val subtitle: String,
        val status: Int,
    ) : PriceAlertsUiState()
}
