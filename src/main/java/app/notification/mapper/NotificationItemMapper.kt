package app.notification.mapper

import adapters.InboxModel
import api.model.PaginationResponseModel
import app.alerts.AlertType
import app.alerts.AssetInfo
import app.alerts.PaginationEntity
import app.notification.api.NotificationResponse
import inbox.model.InboxAssetModel
import org.joda.time.DateTime
import ui.inbox.CurrencyInboxAssetModel
import ui.inbox.WalletInboxAssetModel

/**
 * A page of notifications as the inbox's models: a balance alert with the first two of its icons,
 * a price alert (and any other kind) with the first.
 */
class NotificationItemMapper {

    fun map(type: AlertType, page: PaginationResponseModel<NotificationResponse>): PaginationEntity<InboxModel> {
        val models = page.data.map { response ->
            val notification = AssetInfo(response.id, response.title, response.read, DateTime(response.createdAt))
            val icons = response.icons.orEmpty().map { InboxAssetModel(it.light, it.dark) }
            if (type == AlertType.WALLET) WalletInboxAssetModel(notification, icons.getOrNull(0), icons.getOrNull(1))
            else CurrencyInboxAssetModel(notification, icons.getOrNull(0))
        }
        return PaginationEntity(models, page.total, page.page, page.pageSize, page.totalPages)
    }
}
