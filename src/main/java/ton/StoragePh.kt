/*
 * Holds a storage phase record as a status change string and the collected storage fees, kept as a
 * JSON string, with value equality over both.
 */
package ton

import com.google.gson.annotations.SerializedName

class StoragePh {
    @SerializedName("status_change")
    private val statusChange: String? = null

    @SerializedName("storage_fees_collected")
    private val storageFeesCollected: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoragePh) return false

        if (statusChange != other.statusChange) return false
        // Fees compare as text, so the same amount written differently counts as a mismatch.
        if (storageFeesCollected != other.storageFeesCollected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = statusChange?.hashCode() ?: 0
        result = 31 * result + (storageFeesCollected?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StoragePh(statusChange=$statusChange, storageFeesCollected=$storageFeesCollected)"
    }
}
