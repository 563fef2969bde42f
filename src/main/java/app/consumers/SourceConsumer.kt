package app.consumers

import app.mapping.WalletAddresses
import app.rx.lambdas.AddressBookViewModel
import func.ThrowingConsumer

/** Takes what a view model's data source gives; [kind] names the view model. Kind 1: the address book's addresses. */
class SourceConsumer(private val target: Any, private val kind: Int) : ThrowingConsumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            1 -> (target as AddressBookViewModel).addressesRelay.accept(value as WalletAddresses)
            else -> throw IllegalArgumentException("No source of kind $kind")
        }
    }
}
