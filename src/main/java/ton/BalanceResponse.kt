package ton

import com.google.gson.annotations.SerializedName

/** The proxy's answer to a balance query: the account's state, whose balance is in nanotons. */
data class BalanceResponse(
    @SerializedName("ok") val ok: Boolean? = null,
    @SerializedName("result") val account: AccountState? = null
)
