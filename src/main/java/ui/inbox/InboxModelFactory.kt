/*
 * Picks the inbox placeholder model. It uses empty, loading-flagged content only when the list is
 * empty and still loading, and the inbox-empty notice for every other combination of the two
 * flags.
 */
package ui.inbox

import alerts.AlertContent
import alerts.AlertModel
import io.noone.androidwallet.R
import resources.ResourcesRepository

class InboxModelFactory(
    private val resourcesRepository: ResourcesRepository
) {

    fun createInboxModel(
        isEmpty: Boolean,
        loading: Boolean,
    ): AlertModel {
        val content = when {
            isEmpty && loading -> AlertContent.Empty("", true)
            else -> AlertContent.Notice(resourcesRepository.getString(R.string.inbox_empty))
        }
        return AlertModel(
            content = content,
        )
    }
}
