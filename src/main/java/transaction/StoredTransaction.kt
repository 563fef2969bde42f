package transaction

import android.os.Parcelable
import app.ui.entity.BaseTxViewModel
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import status.TransactionStatus
import java.math.BigDecimal
import java.math.BigInteger

/**
 * A transaction as the wallet stores it (one row of a chain's transaction table), with the asset it
 * moved: [value] and [fee] in the smallest units ([decimals] and [feeDecimals] places), [date] in
 * milliseconds, [status] a [TransactionStatus] code, [confirmations] as the chain reported them.
 */
@Parcelize
data class StoredTransaction(
    val hash: String,
    val assetId: String,
    val walletId: String,
    val assetName: String,
    val ticker: String,
    val network: String,
    val decimals: Int,
    val value: String,
    val fee: String,
    val feeTicker: String,
    val feeDecimals: Int,
    val date: Long,
    val addressFrom: String,
    val addressTo: String,
    val confirmations: String,
    val status: Int,
    val raw: String?,
    val nonce: Long?,
    val table: String
) : BaseTxViewModel(), Parcelable {

    /** The id the history screens know the transaction by: its table and hash. */
    @IgnoredOnParcel
    val id: String
        get() = "$table:$hash"

    @IgnoredOnParcel
    val transactionStatus: TransactionStatus
        get() = TransactionStatus.fromCode(status)

    /** The amount moved, in whole coins. */
    @IgnoredOnParcel
    val amount: BigDecimal
        get() = units(value).movePointLeft(decimals)

    /** The fee paid, in whole coins of the fee's asset. */
    @IgnoredOnParcel
    val feeAmount: BigDecimal
        get() = units(fee).movePointLeft(feeDecimals)

    @IgnoredOnParcel
    val confirmationCount: BigInteger
        get() = confirmations.trim().toBigIntegerOrNull() ?: BigInteger.ZERO

    /** Sent from the wallet (pending sends and failed ones too). */
    @IgnoredOnParcel
    val isOutgoing: Boolean
        get() = transactionStatus != TransactionStatus.RECEIVE

    /** Not yet in a block: a pending send, or no confirmation so far. */
    @IgnoredOnParcel
    val isPending: Boolean
        get() = transactionStatus == TransactionStatus.SEND_PENDING ||
            (transactionStatus != TransactionStatus.FAILED && confirmationCount.signum() == 0)

    @IgnoredOnParcel
    val isFailed: Boolean
        get() = transactionStatus == TransactionStatus.FAILED

    private fun units(text: String): BigDecimal = text.trim().toBigDecimalOrNull() ?: BigDecimal.ZERO
}
