package app.wallet2

/** A JSON-RPC call of a dapp: its id ([topic]), [method] and [params] as JSON. */
data class SessionRequestInfo(val topic: Long, val method: String, val params: String)
