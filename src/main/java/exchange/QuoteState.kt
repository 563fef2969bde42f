package exchange

/** Where the swap form's quote stands: being fetched, fetched and idle, or failed. */
sealed class QuoteState {
    object Loading : QuoteState()
    object Idle : QuoteState()
    object Error : QuoteState()
}
