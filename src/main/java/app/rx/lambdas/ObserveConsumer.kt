package app.rx.lambdas

import app.mapping.result.AddressResult
import func.ThrowingConsumer

/** Shows the address book's list: it becomes the view model's result. */
class ObserveConsumer(private val viewModel: AddressBookViewModel) : ThrowingConsumer<AddressResult> {

    override fun accept(result: AddressResult) {
        viewModel.resultState.accept(result)
    }
}
