package app.ton.response

import kotlinx.serialization.Serializable

/** A transaction of an account: its logical time [lt] and its [hash] (base64). */
@Serializable
data class TransactionId(
    val lt: String? = null,
    val hash: String? = null
)
