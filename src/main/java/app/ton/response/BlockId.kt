package app.ton.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The block an account state was read at: its chain, shard and number, and its hashes (base64). */
@Serializable
data class BlockId(
    val workchain: Int? = null,
    val shard: String? = null,
    val seqno: Long? = null,
    @SerialName("root_hash")
    val rootHash: String? = null,
    @SerialName("file_hash")
    val fileHash: String? = null
)
