package solana

import com.google.gson.annotations.SerializedName

/** The Solana node's latest block: its hash, which a transaction names as its recent blockhash. */
data class LastBlockResponse(
    @SerializedName("blockhash") val blockhash: String
)

/** The Solana fees as the proxy gives them (no caller reads them yet). */
class FeesResponse

/** A Solana account as the proxy gives it (no caller reads it yet). */
class AccountResponse

/** A page of a Solana account's transactions as the proxy gives it (no caller reads it yet). */
class TransactionsResponse

/** A Solana token account as the proxy gives it (no caller reads it yet). */
class TokenAccountResponse
