package texts

/** The texts of a wallets selector: its [title]. */
class SelectorFormatter(val title: String)
