/*
 * On a successful operation result, pushes its address into the presenter's address input. Other
 * results are ignored, and a value that is not an OperationResult throws ClassCastException.
 */
package deleteaccount

import result.OperationResult
import func.ThrowingConsumer
import presentation.Presenter

internal class DataAddressConsumer<T : Any>(
    private val presenter: DeleteAccountPresenter
) : ThrowingConsumer<T> {
    override fun accept(t: T) {
        (t as OperationResult<*>).apply {
            if (this is OperationResult.Success) Presenter.updateInput(presenter.addressInput.textUpdates, address)
        }
    }
}
