package ui.inbox

import adapters.InboxDelegate

/**
 * Passes 0 to InboxDelegate and keeps the mapper private. It adds no members.
 */
class DateTimeAgoSectionItem(
    private val dateTimeAgoMapper: DateTimeAgoMapper,
) : InboxDelegate(0) {

}
