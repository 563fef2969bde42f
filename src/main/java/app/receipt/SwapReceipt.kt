package app.receipt

import app.swap3.ExchangeOrder

/** A swap paid from the user's wallet: the exchange [order] made and the [hash] of the payment to its deposit address. */
data class SwapReceipt(val order: ExchangeOrder, val hash: String)
