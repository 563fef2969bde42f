/*
 * Holds a title, a column description and a list of rows with value equality; coins is compared
 * with List equals, so element by element in order through each row's own equals.
 */
package app.brarenia.model

import app.list.ListItem

class BrareNiaUiModel(
    val title: String,
    val columnDescription: String,
    val coins: List<ListItem>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrareNiaUiModel) return false

        if (title != other.title) return false
        if (columnDescription != other.columnDescription) return false
        if (coins != other.coins) return false

        return true
    }

    /**
     * Combines the three hashes with factor 31 from the same fields equals uses, so equal models
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + columnDescription.hashCode()
        result = 31 * result + coins.hashCode()
        return result
    }

    override fun toString(): String =
        "BrareNiaUiModel(" +
                "title=$title, " +
                "columnDescription=$columnDescription, " +
                "coins=$coins)"
}
