package exchange

import app.ui.effects.ImageUrls

/** The icons of the two sides of an exchange, shown overlapping: [first] is given, [second] received. */
data class ExchangeOverlayPair(
    val first: ImageUrls,
    val second: ImageUrls,
)
