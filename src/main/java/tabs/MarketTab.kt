package tabs

/** The market tab of the Home screen. */
object MarketTab : Tab {
    override val tag: String = "market_tab"
}
