/*
 * Identifies an account's last transaction by its type tag, lt and hash strings as read from JSON,
 * with value equality so AccountState can compare it field by field.
 */
package ton

import com.google.gson.annotations.SerializedName

class LastTransactionId {
    @SerializedName("@type")
    private val type: String? = null

    @SerializedName("lt")
    private val lt: String? = null

    @SerializedName("hash")
    private val hash: String? = null

    /**
     * Equal only when type, lt and hash all match; lt stays a string, so "01" and "1" differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LastTransactionId) return false

        if (type != other.type) return false
        if (lt != other.lt) return false
        if (hash != other.hash) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (lt?.hashCode() ?: 0)
        result = 31 * result + (hash?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LastTransactionId(type=${type}, lt=${lt}, hash=${hash})"
    }
}
