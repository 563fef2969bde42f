package app.assetdetail

import assets.Asset

/** What a details screen opened from the asset screen shows. */
sealed class DetailsTarget {
    data class Transaction(val transactionId: String) : DetailsTarget()

    data class Transfer(val asset: Asset) : DetailsTarget()
}
