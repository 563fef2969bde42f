/*
 * Pairs a validation result with a send-transaction request built from the presenter's asset id
 * and the captured amount, address, fee and gas.
 */
package deleteaccount

import func.ThrowingFunction
import app.events2.ScreenEvent
import validation.ValidationResult
import java.math.BigDecimal

internal class BuildTransferRequest(
    private val presenter: DeleteAccountPresenter,
    private val amount: BigDecimal,
    private val address: String?,
    private val fee: BigDecimal,
    private val gas: String?
) : ThrowingFunction<ValidationResult, Pair<ValidationResult, ScreenEvent.SendTransactionRequest>> {
    /**
     * A null address or gas throws NullPointerException. Gas that is not a valid Long becomes null
     * through toLongOrNull.
     */
    override fun apply(t: ValidationResult) = Pair(t, ScreenEvent.SendTransactionRequest(
        presenter.assetId, amount, address!!, fee, gas!!.toLongOrNull()
    ))
}
