package app.rx.lambdas

import app.mapping.AddressDirection
import app.mapping.WalletAddresses
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Observable

/**
 * Makes of a search text what its view model lists for it; [kind] names the view model. Kind 0:
 * the address book's addresses and chosen side with the text, again whenever either changes.
 */
class SearchMapper(private val target: Any, private val kind: Int) : ThrowingFunction<Any, Observable<Triple<WalletAddresses, AddressDirection, String>>> {

    override fun apply(query: Any): Observable<Triple<WalletAddresses, AddressDirection, String>> = when (kind) {
        0 -> {
            val viewModel = target as AddressBookViewModel
            Observable.combineLatest(viewModel.addressesRelay, viewModel.statusRelay) { addresses, status ->
                Triple(addresses, status, query as String)
            }
        }
        else -> throw IllegalArgumentException("No search of kind $kind")
    }
}
