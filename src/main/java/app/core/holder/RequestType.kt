package app.core.holder

/** How the wallet answers a dapp browser's request. */
enum class RequestType {
    /** The user approves it on the request screen (signing, sending). */
    Request,

    /** The wallet answers it at once (accounts, chain, calls). */
    NonDialog,

    /** No answer is known for its method. */
    Undefined
}
