package pricealert

import io.noone.androidwallet.R

/**
 * How the user gives a price alert's target: as the price itself, or as a change in percent from
 * the coin's price now ([titleRes] names the kind in the selector).
 */
enum class AlertKind(val titleRes: Int) {
    PRICE(R.string.alert_type_price),
    PERCENT(R.string.alert_type_percent);
}
