/*
 * Gson maps each @SerializedName key onto a nullable field, so any key missing from the JSON
 * leaves that field null.
 */
package app.solana.token

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/***
 * Token account data
 */
class TokenAccount {

    @SerializedName("mint")
    val mint: String? = null

    @SerializedName("ata")
    val associatedTokenAccount: String? = null

    @SerializedName("balance")
    val balance: BigDecimal? = null

    @SerializedName("tokenData")
    val tokenData: TokenData? = null
}
