package app.dispatch

import app.alerts.AnalyticsEvent
import app.exchange.params.AssetParams
import app.swap.model.RateType
import metrics.Analytics

/** Where the swaps paid from the user's wallets are recorded: each goes to the app's [analytics] as an "exchange_swap" event. */
class SwapRepository(private val analytics: Analytics) {

    /** Records the swap [swapId] of [amountFrom] [from] (worth [amountUsd]) for [to] at a [rateType] rate, paid by the transaction [hash]. */
    fun saveSwap(from: AssetParams, to: AssetParams, amountFrom: String, amountUsd: String, rateType: RateType, hash: String, swapId: String) {
        analytics.client.log(
            AnalyticsEvent(
                "exchange_swap",
                mapOf(
                    "asset_from" to from.asset, "chain_from" to from.chain, "asset_to" to to.asset, "chain_to" to to.chain,
                    "amount" to amountFrom, "amount_usd" to amountUsd, "rate_type" to rateType.ordinal, "hash" to hash, "swap_id" to swapId
                )
            )
        )
    }
}
