/*
 * Combines the latest address source, selected direction and search string into an AddressResult
 * for the address list, and also publishes the full list to the view model's addressesRelay. Only
 * SINGLE_ADDRESS mode is handled: it takes the addresses for the chosen direction, keeps those
 * that contain the query ignoring case, and wraps them as AddressRvModel items.
 */
package app.rx.lambdas

import app.address.AddressRvModel
import app.address.config.AddressConfig
import app.address.config.AddressMode
import app.mapping.AddressList
import app.mapping.AddressSource
import app.mapping.InOutStatus
import app.mapping.result.AddressResult
import func.ThrowingFunction3

class AddressListCombiner(val config: AddressConfig, val viewModel: AddressBookViewModel) : ThrowingFunction3<Any, Any?, Any, Any> {

    override fun apply(addresses: Any, status: Any?, searchString: Any): Any {
        val source = addresses as AddressSource
        // The status may be null, but the single-address path needs it: the chain!! below throws
        // NullPointerException until a direction has been chosen.
        val chain = status as InOutStatus?
        val query = searchString as String
        val mode = config.mode()
        when (mode) {
            AddressMode.SINGLE_ADDRESS -> {
                val list = source as AddressList
                viewModel.addressesRelay.accept(list)
                // A direction that is not in the map throws IllegalArgumentException. For example,
                // the query "ab" keeps "0xAB12" but drops "0x12", and an empty query keeps every
                // address; a non-empty result becomes Success, otherwise Empty, both carrying the
                // direction.
                return (list.addresses[chain!!]
                        ?: throw IllegalArgumentException("this chain is not exist")).filter {
                    it.contains(
                        query,
                        true
                    )
                }
                        .map { AddressRvModel(it) }
                        .takeIf(List<AddressRvModel>::isNotEmpty)?.let {
                            return AddressResult.Success(it, chain)
                        }
                        ?: AddressResult.Empty(chain)
            }
            else -> throw IllegalStateException()
        }
    }
}
