/*
 * Decodes a token balance with kotlinx.serialization, and the JSON key displayBalance fills
 * uiBalance.
 */
package app.evm.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class TokenBalanceResponse(
    val contract: String?,
    val symbol: String?,
    val decimals: Int?,
    val balance: String?,
    @SerialName("displayBalance")
    val uiBalance: String?,
)
