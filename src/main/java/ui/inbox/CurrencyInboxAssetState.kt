/*
 * Inbox model holding an alert's asset info and an optional asset; it passes 0 to InboxModel.
 */
package ui.inbox

import adapters.InboxModel
import app.alerts.AssetInfo
import inbox.model.InboxAssetModel

class CurrencyInboxAssetState(
    val notification: AssetInfo,
    val asset: InboxAssetModel?,
) : InboxModel(0)
