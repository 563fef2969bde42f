package app.settings.account

import app.list.ListItem

/**
 * One button row of the account screen: its [icon] (a drawable resource), [title] and
 * [subtitle], and the [id] that says what a click on it opens.
 */
class AccountItem(
    private val id: AccountButtonId,
    private val icon: Int,
    private val title: String,
    private val subtitle: String
) : ListItem() {

    fun id(): AccountButtonId = id

    fun icon(): Int = icon

    fun title(): String = title

    fun subtitle(): String = subtitle

    override fun areItemsTheSame(newItem: ListItem): Boolean = newItem is AccountItem && newItem.id == id

    override fun areContentsTheSame(newItem: ListItem): Boolean =
        newItem is AccountItem && newItem.id == id && newItem.icon == icon &&
            newItem.title == title && newItem.subtitle == subtitle
}

/** What an account row opens: a screen, a web page ([Link]) or a mail to [Email.label]'s address. */
sealed class AccountButtonId {
    object Notifications : AccountButtonId()
    data class Link(val url: String) : AccountButtonId()
    object Other : AccountButtonId()
    object Help : AccountButtonId()
    object About : AccountButtonId()
    object WalletConnect : AccountButtonId()
    object Logout : AccountButtonId()
    object DeleteAccount : AccountButtonId()
    object Delete : AccountButtonId()
    object Rate : AccountButtonId()
    data class Email(val label: String) : AccountButtonId()
    object BugReport : AccountButtonId()
}
