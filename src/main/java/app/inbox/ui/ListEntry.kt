package app.inbox.ui

/**
 * One row of the inbox list. Rows of one [type] are the same item; [areContentsTheSame] tells
 * whether a row's content changed.
 */
abstract class ListEntry {
    abstract val type: EntryType

    abstract fun areContentsTheSame(newItem: ListEntry): Boolean
}
