package marketlist

/** Receives the market list's row actions. */
fun interface ActionCallback {
    fun onAction(action: MarketAction)
}
