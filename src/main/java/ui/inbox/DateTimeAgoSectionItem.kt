package ui.inbox

import adapters.InboxDelegate

/**
 * Passes 0 to InboxDelegate; its inbox presenter labels the rows' times with the mapper.
 */
class DateTimeAgoSectionItem(
    val dateTimeAgoMapper: DateTimeAgoMapper,
) : InboxDelegate(0) {

}
