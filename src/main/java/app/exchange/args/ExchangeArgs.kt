package app.exchange.args

import entrypoint.BuyEntryPoint

/** The arguments of the buy screen. */
class ExchangeArgs {

    /** Where the buy screen was opened from. */
    data class Params(val entryPoint: BuyEntryPoint)
}
