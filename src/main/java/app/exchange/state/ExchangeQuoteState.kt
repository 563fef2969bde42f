package app.exchange.state

import state.LoadState

/**
 * The providers' offers for the buy form: [quote] holds the usable offers (Loaded, best first) or
 * is Idle while there are none; [provider] is the provider shown for the buy (Loaded with its
 * ProviderSelectorDataModel: the one chosen, else the best offer's), Idle without offers.
 */
class ExchangeQuoteState(val quote: LoadState, val provider: LoadState)
