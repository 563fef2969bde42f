package placeholders

import app.list.ListItem

/** A placeholder row while the balance alerts load. */
object BalanceAlertSkeleton : ListItem()
