/*
 * Turns a StoredTransaction into the strings the transaction screens show: the signed amount, the
 * fee, a status label, and the date and time in the device's own formats.
 */
package transaction

import android.content.Context
import android.text.format.DateFormat
import io.noone.androidwallet.R
import java.util.Date

/** How the transaction screens write a [StoredTransaction]'s amount, status and date. */
object TransactionTexts {

    /** The amount with its sign (minus for a send) and ticker. */
    @JvmStatic
    fun amount(transaction: StoredTransaction): String =
        (if (transaction.isOutgoing) "-" else "+") +
            transaction.amount.stripTrailingZeros().toPlainString() + " " + transaction.ticker

    /**
     * stripTrailingZeros turns a fee of 0.002100 into 0.0021. toPlainString keeps a value such as
     * 100, which stripTrailingZeros holds as 1E+2, written as "100".
     */
    @JvmStatic
    fun fee(transaction: StoredTransaction): String =
        transaction.feeAmount.stripTrailingZeros().toPlainString() + " " + transaction.feeTicker

    @JvmStatic
    fun status(context: Context, transaction: StoredTransaction): String = context.getString(
        when {
            // Failed is checked before pending, so a transaction that is both shows as failed.
            transaction.isFailed -> R.string.txs_filter_failed
            transaction.isPending -> R.string.txs_filter_pending
            else -> R.string.txs_filter_completed
        }
    )

    @JvmStatic
    fun date(context: Context, transaction: StoredTransaction): String {
        val date = Date(transaction.date)
        // The date and the time are each formatted in the device's locale and joined by a space.
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date)
    }
}
