package tabs

/** The transaction history tab of the Home screen. */
object HistoryTab : Tab {
    override val tag: String = "history_tab"
}
