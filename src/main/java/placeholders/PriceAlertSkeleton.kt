package placeholders

import app.list.ListItem

/** A placeholder row while the price alerts load. */
object PriceAlertSkeleton : ListItem()
