/*
 * Casts a PendingCheckResult's value to DogeTransaction; a null value or another type throws.
 */
package app.async

import app.result.PendingCheckResult
import com.example.dogecoin.domain.entity.DogeTransaction
import io.reactivex.rxjava3.functions.Function

internal object WalletTransactionUnwrapper : Function<PendingCheckResult, DogeTransaction> {

    override fun apply(it: PendingCheckResult) = it.value!! as DogeTransaction
}
