package app.swap3

import app.price.PriceSpread
import relays.StateRelay

/** Holds the latest price quote of a swap ([priceState]). */
class PriceStateHolder {
    val priceState: StateRelay<PriceSpread<*>> = StateRelay()
}
