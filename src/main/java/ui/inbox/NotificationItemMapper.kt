/*
 * Turns an alert model into list rows. Notice content becomes one message row headed with the
 * inbox title; any other content gives an empty list.
 */
package ui.inbox

import alerts.AlertContent
import alerts.AlertItem
import alerts.AlertModel
import io.noone.androidwallet.R
import app.list.ListItem
import resources.ResourcesRepository

class NotificationItemMapper(
    private val resourcesRepository: ResourcesRepository
) {

    fun toItems(model: AlertModel): List<ListItem> {
        val content = model.content
        val items = buildList {
            if (content is AlertContent.Notice) {
                add(
                    AlertItem.Message(
                        header = resourcesRepository.getString(R.string.inbox),
                        message = content.text,
                    )
                )
            }
        }
        return items
    }
}
