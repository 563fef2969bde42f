package solana

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/** The Solana node's latest block: its hash, which a transaction names as its recent blockhash. */
data class LastBlockResponse(
    @SerializedName("blockhash") val blockhash: String
)

/** The Solana fees as the proxy gives them: what a signature costs, in lamports. */
data class FeesResponse(
    @SerializedName("lamportsPerSignature") val lamportsPerSignature: BigInteger
)

/** A Solana account as the proxy gives it: its balance, in lamports. */
data class AccountResponse(
    @SerializedName("balance") val balance: BigInteger
)

/** The lamports an account must hold to be exempt from rent, as the node gives them. */
data class RentResponse(
    @SerializedName("lamports") val lamports: BigInteger
)

/** A page of a Solana account's transactions as the proxy gives it, newest first. */
data class TransactionsResponse(
    @SerializedName("transactions") val transactions: List<Transaction>?
) {
    /**
     * One transaction: its [signature], the [slot] and [blockTime] (seconds) of its block, the
     * accounts it moved [amount] between ([asset]: the market code of what moved), and its [fee] in lamports.
     */
    data class Transaction(
        @SerializedName("signature") val signature: String,
        @SerializedName("slot") val slot: Long,
        @SerializedName("blockTime") val blockTime: Long,
        @SerializedName("from") val from: String?,
        @SerializedName("to") val to: String?,
        @SerializedName("asset") val asset: String?,
        @SerializedName("amount") val amount: BigInteger,
        @SerializedName("fee") val fee: BigInteger?
    )
}

/** A Solana token account as the proxy gives it (no caller reads it yet). */
class TokenAccountResponse
