package browser

/** What the in-app browser shows: a plain URL or a dapp. */
enum class BrowserSource {
    URL,
    DAPP
}
