package app.exchange

import app.exchange.params.AssetParams

/** Told which asset (and chain) the user picked on an exchange screen. */
fun interface AssetCallback {
    fun invoke(params: AssetParams)
}
