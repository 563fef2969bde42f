package tabs

/** The wallet tab of the Home screen. */
object WalletTab : Tab {
    override val tag: String = "wallet_tab"
}
