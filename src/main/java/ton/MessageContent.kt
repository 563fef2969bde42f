/*
 * Holds a message's content hash, its raw body and a decoded form whose shape is left open as Any,
 * all filled from JSON.
 */
package ton

import com.google.gson.annotations.SerializedName

class MessageContent {
    @SerializedName("hash")
    private val hash: String? = null

    @SerializedName("body")
    private val body: String? = null

    /**
     * Typed as Any, so Gson builds whatever the JSON holds, such as a map for an object or a
     * Double for a number, and equals then relies on that type's own equality.
     */
    @SerializedName("decoded")
    private val decoded: Any? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageContent) return false

        if (hash != other.hash) return false
        if (body != other.body) return false
        if (decoded != other.decoded) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hash?.hashCode() ?: 0
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (decoded?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessageContent(hash=$hash, body=$body, decoded=$decoded)"
    }
}
