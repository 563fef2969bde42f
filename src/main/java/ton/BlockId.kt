package ton

import com.google.gson.annotations.SerializedName

/** The block an account snapshot was taken at: its chain, shard, number and hashes. */
data class BlockId(
    @SerializedName("@type") val type: String? = null,
    @SerializedName("workchain") val workchain: Int? = null,
    @SerializedName("shard") val shard: String? = null,
    @SerializedName("seqno") val seqno: Long? = null,
    @SerializedName("root_hash") val rootHash: String? = null,
    @SerializedName("file_hash") val fileHash: String? = null
)
