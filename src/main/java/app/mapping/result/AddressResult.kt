package app.mapping.result

import app.address.AddressRvModel
import app.mapping.AddressDirection

/** The addresses list of one side ([addressType]): those that match the search, or none. */
sealed class AddressResult {

    abstract val addressType: AddressDirection

    class Success(val addresses: List<AddressRvModel>, override val addressType: AddressDirection) : AddressResult()

    class Empty(override val addressType: AddressDirection) : AddressResult()
}
