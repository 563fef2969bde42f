package app.balance

import assets.Asset

/** A balance found on chain for [asset] that no wallet of the user holds yet: its [amount] as a decimal string. */
data class DetectedBalance(
    val asset: Asset,
    val amount: String,
)
