/*
 * Gson fills these nullable token details from JSON by key; any key that is absent stays null, so
 * callers must null-check each field, decimals included.
 */
package app.solana.token

import com.google.gson.annotations.SerializedName

/***
 * Token data
 */
class TokenData {

    @SerializedName("mint")
    val mint: String? = null

    @SerializedName("decimals")
    val decimals: Int? = null

    @SerializedName("freezeAuthority")
    val freezeAuthority: String? = null

    @SerializedName("mintAuthority")
    val mintAuthority: String? = null

    @SerializedName("tokenType")
    val tokenType: String? = null

    @SerializedName("tokenList")
    val tokenList: TokenListEntry? = null
}
