package app.session.params

/** What the account server is asked to connect with: the account's e-mail and its password (sent as JSON). */
data class ConnectionParams(
    val email: String,
    val password: String,
)
