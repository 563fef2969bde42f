/*
 * Inbox row model holding an alert's asset info and up to two optional assets, with equality,
 * hashing and text form built over all three fields.
 */
package ui.inbox

import adapters.InboxModel
import app.alerts.AssetInfo
import inbox.model.InboxAssetModel

class WalletInboxAssetModel(
    val notification: AssetInfo,
    val firstAsset: InboxAssetModel?,
    val secondAsset: InboxAssetModel?,
) : InboxModel(0)  {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletInboxAssetModel) return false
        if (notification != other.notification) return false
        if (firstAsset != other.firstAsset) return false
        if (secondAsset != other.secondAsset) return false

        return true
    }

    /**
     * Combines the three hashes with the 31 multiplier in field order. A null asset adds 0, which
     * matches equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = notification.hashCode()
        result = 31 * result + (firstAsset?.hashCode() ?: 0)
        result = 31 * result + (secondAsset?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WalletInboxAssetModel(notification=$notification, firstAsset=$firstAsset, secondAsset=$secondAsset)"
    }

}
