package app.core.holder

/** Why the wallet turns down a WalletConnect proposal or request: the JSON-RPC error sent to the peer. */
enum class RejectReason(val code: Int, val message: String) {
    /** The user declined it. */
    BY_USER(5000, "User rejected."),

    /** Another proposal or request is still waiting for the user. */
    BUSY(5000, "User is busy with another request.")
}
