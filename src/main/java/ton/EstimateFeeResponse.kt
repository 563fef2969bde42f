package ton

import com.google.gson.annotations.SerializedName

/** The fees, in nanotons, that sending a message would cost its sender. */
data class EstimateFeeResponse(
    @SerializedName("ok") val ok: Boolean? = null,
    @SerializedName("result") val result: Fees? = null
) {
    data class Fees(
        @SerializedName("source_fees") val sourceFees: SourceFees? = null
    )

    data class SourceFees(
        @SerializedName("in_fwd_fee") val inFwdFee: Long = 0,
        @SerializedName("storage_fee") val storageFee: Long = 0,
        @SerializedName("gas_fee") val gasFee: Long = 0,
        @SerializedName("fwd_fee") val fwdFee: Long = 0
    )
}
