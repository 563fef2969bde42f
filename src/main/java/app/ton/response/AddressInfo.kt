package app.ton.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The account a lite server's account state is of. */
@Serializable
data class AddressInfo(
    @SerialName("account_address")
    val accountAddress: String? = null
)
