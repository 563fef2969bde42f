/*
 * Holds one account's state as read from a JSON response, each field matching the JSON key named
 * in its @SerializedName. Gson fills the fields by reflection, so any key missing from the JSON
 * leaves its field null; only balance is readable from outside. equals, hashCode and toString walk
 * the same ten fields, so a field added here must go into all three to keep equal objects hashing
 * alike.
 */
package ton

import com.google.gson.annotations.SerializedName

class AccountState {
    @SerializedName("@type")
    private val type: String? = null

    @SerializedName("balance")
    val balance: String? = null

    @SerializedName("code")
    private val code: String? = null

    @SerializedName("data")
    private val `data`: String? = null

    @SerializedName("last_transaction_id")
    private val lastTransactionId: LastTransactionId? = null

    @SerializedName("block_id")
    private val blockId: BlockId? = null

    @SerializedName("frozen_hash")
    private val frozenHash: String? = null

    @SerializedName("sync_utime")
    private val syncUtime: Long? = null

    @SerializedName("@extra")
    private val extra: String? = null

    @SerializedName("state")
    private val state: String? = null

    /**
     * Two states are equal only when all ten fields match; nested LastTransactionId and BlockId
     * values are compared with their own equals, and two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountState) return false

        if (type != other.type) return false
        if (balance != other.balance) return false
        if (code != other.code) return false
        if (`data` != other.`data`) return false
        if (lastTransactionId != other.lastTransactionId) return false
        if (blockId != other.blockId) return false
        if (frozenHash != other.frozenHash) return false
        if (syncUtime != other.syncUtime) return false
        if (extra != other.extra) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31, with a null field adding 0.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (balance?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (lastTransactionId?.hashCode() ?: 0)
        result = 31 * result + (blockId?.hashCode() ?: 0)
        result = 31 * result + (frozenHash?.hashCode() ?: 0)
        result = 31 * result + (syncUtime?.hashCode() ?: 0)
        result = 31 * result + (extra?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Result(type=${type}, balance=$balance, code=$code, data=$data, lastTransactionId=$lastTransactionId, blockId=$blockId, frozenHash=$frozenHash, syncUtime=$syncUtime, extra=$extra, state=$state)"
    }
}
