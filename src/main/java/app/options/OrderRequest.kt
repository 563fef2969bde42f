package app.options

import app.swap.model.RateType
import swap.RatesRequest

/** What an option's details are asked with: the rates [request] of the exchange and the [provider] type of the option. */
data class OrderRequest(val request: RatesRequest, val provider: RateType)
