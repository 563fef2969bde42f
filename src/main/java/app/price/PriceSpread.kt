package app.price

/** A [price] as one [source] quotes it. */
data class PriceSpread<S : Any>(val source: S, val price: PriceInfo)
