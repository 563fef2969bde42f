package app.walletconnect.sessionrequest

/**
 * Where a WalletConnect request screen is: [Loading] until the request's response model is built,
 * [Idle] while the preview waits for the user, [Processing] once the user has approved.
 */
enum class RequestViewState {
    Loading,
    Idle,
    Processing
}
