/*
 * Holds an account state result, serialized with kotlinx.serialization; snake_case JSON keys are
 * renamed to camelCase properties through @SerialName.
 */
package app.ton.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This fixed serial name replaces the Kotlin class name wherever kotlinx.serialization records the
 * type.
 */
@Serializable
@SerialName("io.noone.android.currency.ton.data.remote.lite_server.response.Result")
data class AccountStateResult(

    val address: AddressInfo?,
    val balance: String?,

    @SerialName("last_transaction_id")
    val lastTransactionId: TransactionId?,

    @SerialName("block_id")
    val blockId: BlockId?,

    @SerialName("sync_utime")
    val syncUtime: Long?,

    @SerialName("account_state")
    val accountState: AccountState?,

    val revision: Int?

) {

    /**
     * Prints the name Result and the snake_case key names in place of the generated data class
     * text.
     */
    override fun toString(): String =
        "Result(address=" + address + ", balance=" + balance + ", last_transaction_id=" + lastTransactionId +
            ", block_id=" + blockId + ", sync_utime=" + syncUtime + ", account_state=" + accountState +
            ", revision=" + revision + ")"
}
