package ton

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/** A token (jetton) wallet's data: its balance in the token's smallest unit, and its owner and master. */
data class TokenData(
    @SerializedName("balance") val balance: BigInteger? = null,
    @SerializedName("owner") val owner: String? = null,
    @SerializedName("jetton") val jetton: String? = null
)
