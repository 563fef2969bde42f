/*
 * Wraps a token-data reply as an ok flag and a nested result; with no equals override, instances
 * compare by identity.
 */
package ton

import com.google.gson.annotations.SerializedName

class TokenDataResponse {
    @SerializedName("ok")
    private var ok: Boolean? = null

    @SerializedName("result")
    val result: TokenData? = null

    fun getOk(): Boolean? {
        return ok
    }
}
