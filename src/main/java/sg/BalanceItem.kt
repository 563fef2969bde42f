package sg

import app.list.ListItem
import ui.list.ListItemType

/**
 * One row of the balance list. Its [type] picks the row layout: [Type.code] is the view type the
 * balance adapter creates the row's holder for.
 */
abstract class BalanceItem(val type: Type) : ListItem() {

    /** The row kinds of the balance list, each with the view type code of its holder. */
    enum class Type(val code: Int) : ListItemType {
        EMPTY(-1),
        BALANCE_CARD(0),
        ANIMATED_CARD(1),
        PLACEHOLDER(2),
        TRANSACTION(3),
        ICON_ROW(4),
        ACTION_ROW(9),
        COUNTER(10),
        LOCKED_BALANCE(11);

        override val viewType: Int
            get() = code
    }

    override fun type(): ListItemType = type

    /** Whether [other] stands for the same row: here, a row of the same kind. */
    open fun isSameAs(other: BalanceItem): Boolean = other.type === type
}
