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

/** A page of a Solana account's transactions as the proxy gives it (no caller reads it yet). */
class TransactionsResponse

/** A Solana token account as the proxy gives it (no caller reads it yet). */
class TokenAccountResponse
