package app.navigation

/** Asks the view to open [url] inside the app, in a web view. */
data class OpenWebView(val url: String)
