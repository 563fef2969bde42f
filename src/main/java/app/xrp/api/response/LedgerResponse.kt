package app.xrp.api.response

import com.google.gson.annotations.SerializedName

/** The current validated ledger: its index, from which a transaction's last ledger is set. */
data class LedgerResponse(
    @SerializedName("ledgerIndex") val ledgerIndex: Long
)
