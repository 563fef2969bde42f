/*
 * Inbox row model that pairs an alert's asset info with an optional asset, and bases equality,
 * hash and text on both values.
 */
package ui.inbox

import adapters.InboxModel
import app.alerts.AssetInfo
import inbox.model.InboxAssetModel

class CurrencyInboxAssetModel(
    val notification: AssetInfo,
    val asset: InboxAssetModel?,
) : InboxModel(0) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrencyInboxAssetModel) return false
        if (notification != other.notification) return false
        if (asset != other.asset) return false
        return true
    }

    /**
     * Combines the two hashes with the 31 multiplier; a null asset adds 0, which matches equals
     * treating two null assets as equal.
     */
    override fun hashCode(): Int {
        var result = notification.hashCode()
        result = 31 * result + (asset?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CurrencyInboxAssetModel(notification=$notification, asset=$asset)"
    }

}
