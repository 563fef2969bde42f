package app.core.holder

/**
 * The answer to a dapp browser's request [id]: what kind of request it was and its [result] (for
 * [SessionRequestType.Rejected], the rejection's message).
 */
data class SessionRequestEvent(val id: Long, val type: SessionRequestType, val result: String)

/** The kinds of request the request screen answers. */
enum class SessionRequestType {
    SendTransaction,
    SignMessage,
    SignTransaction,
    Unknown,

    /** The user turned the request down. */
    Rejected
}
