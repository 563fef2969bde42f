package app.asset.ui

/** The screen an asset selector is opened for. */
class CallerScreen {

    /** What the selector lists: every asset with its wallet if any ([RECEIVE]), or the wallets only ([BALANCE]). */
    enum class Source { RECEIVE, BALANCE }
}
