/*
 * Holds a message's initial state as a body and hash string pair read from JSON, with value
 * equality over both fields.
 */
package ton

import com.google.gson.annotations.SerializedName

class InitState {
    @SerializedName("body")
    private val body: String? = null

    @SerializedName("hash")
    private val hash: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitState) return false

        if (body != other.body) return false
        if (hash != other.hash) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: body null and hash "a" give 31 * 0 + 97 = 97.
        var result = body?.hashCode() ?: 0
        result = 31 * result + (hash?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InitState(body=$body, hash=$hash)"
    }
}
