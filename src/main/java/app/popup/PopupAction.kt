package app.popup

/** What an in-app popup offers: plain dismissal, an error, or the technical-works notice. */
enum class PopupAction {
    DISMISS,
    ERROR,
    TECHNICAL_WORKS
}
