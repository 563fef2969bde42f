package app.address

/** A row of the addresses list. */
data class AddressRvModel(val address: String)
