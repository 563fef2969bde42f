/*
 * Wraps the reply to a send request as an ok flag, a nested SendResult, error text and a code,
 * each left null when its JSON key is absent.
 */
package ton

import com.google.gson.annotations.SerializedName

class SendTxResponse {
    @SerializedName("ok")
    private var ok: Boolean? = null

    @SerializedName("result")
    val result: SendResult? = null

    @SerializedName("error")
    val error: String? = null

    @SerializedName("code")
    private var code: String? = null

    /**
     * This explicit getter exists because ok is a private var; a null return means the JSON had no
     * ok key.
     */
    fun getOk(): Boolean? {
        return ok
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendTxResponse) return false

        if (ok != other.ok) return false
        if (result != other.result) return false
        if (error != other.error) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        // Named result1 because result is already the property name and would be shadowed.
        var result1 = ok?.hashCode() ?: 0
        result1 = 31 * result1 + (result?.hashCode() ?: 0)
        result1 = 31 * result1 + (error?.hashCode() ?: 0)
        result1 = 31 * result1 + (code?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "SendTxResponse(ok=$ok, result=$result, error=$error, code=$code)"
    }
}
