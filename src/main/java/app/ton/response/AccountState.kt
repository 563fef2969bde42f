package app.ton.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The contract of an account: its kind ([type]), its code and data (base64 BOCs) and, when frozen, the hash it froze with. */
@Serializable
data class AccountState(
    @SerialName("@type")
    val type: String? = null,
    val code: String? = null,
    val data: String? = null,
    @SerialName("frozen_hash")
    val frozenHash: String? = null
)
