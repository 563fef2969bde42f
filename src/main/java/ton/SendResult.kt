/*
 * Carries the outcome of sending a transaction as a type tag and the resulting hash; only hash is
 * public, and SendTxResponse nests this object under "result".
 */
package ton

import com.google.gson.annotations.SerializedName

class SendResult {
    @SerializedName("type")
    private val type: String? = null

    @SerializedName("hash")
    val hash: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendResult) return false

        if (type != other.type) return false
        if (hash != other.hash) return false

        return true
    }

    override fun hashCode(): Int {
        // A result with both fields null hashes to 0.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (hash?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SendResult(type=${type}, hash=${hash})"
    }
}
