package app.model

/** One row of the asset screen: what it is ([kind]), its label and its value. */
data class AssetModel(val kind: Kind, val title: String, val value: String) {
    /** The info row opens the asset's info, options its options, receive the receive sheet. */
    enum class Kind { INFO, BALANCE, PRICE, OPTIONS, RECEIVE }
}
