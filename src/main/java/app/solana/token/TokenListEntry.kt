/*
 * Gson fills these display details for a token from JSON, and any key that is absent stays null.
 */
package app.solana.token

import com.google.gson.annotations.SerializedName

/***
 * Description of a token
 */
class TokenListEntry {

    @SerializedName("name")
    val name: String? = null

    @SerializedName("symbol")
    val symbol: String? = null

    @SerializedName("image")
    val image: String? = null

    @SerializedName("chainId")
    val chainId: Int? = null
}
