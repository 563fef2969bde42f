/*
 * Turns an incoming string into a successful OperationResult holding TransferForm.toAddress
 * applied to the held form and that string.
 */
package app.bitcoincash.fee

import result.OperationResult
import io.reactivex.rxjava3.functions.Function
import transfer.TransferForm

class AddressMapper(private val converter: TransferForm) :
    Function<String, OperationResult<*>> {
    override fun apply(t: String): OperationResult<*> =
        OperationResult.Success(TransferForm.toAddress(converter, t))
}
