package app.walletconnect.sessionrequest

/**
 * Where a WalletConnect request screen is: [Loading] until the request's response model is built,
 * [Idle] while the preview waits for the user, [Processing] once the user has approved, [Error]
 * when the request could not be answered.
 */
enum class RequestViewState {
    Loading,
    Idle,
    Processing,
    Error
}
