package app.brarenia.model

import app.list.ListItem

/**
 * Builds the states of the market selector screen. Classes that hold the screen's strings extend
 * it.
 */
open class TaskUtils {

    companion object {
        /** The screen with its title, column description and the rows [items] gives. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun contentState(title: String, columnDescription: String, items: () -> List<Any>): BrareNiaUiModel =
            BrareNiaUiModel(title, columnDescription, items() as List<ListItem>)

        /** The screen with its title and column description, and no rows. */
        @JvmStatic
        fun emptyState(title: String, columnDescription: String): BrareNiaUiModel =
            BrareNiaUiModel(title, columnDescription, emptyList())

        /** The screen showing an error: the error title in place of the title, the message below it, no rows. */
        @JvmStatic
        fun errorResult(title: String, message: String): BrareNiaUiModel =
            BrareNiaUiModel(title, message, emptyList())
    }
}
