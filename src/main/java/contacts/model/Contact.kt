package contacts.model

/** A saved address: who it belongs to ([name]), the [address] and the asset.Network code it is on. */
data class Contact(val name: String, val address: String, val network: String)
