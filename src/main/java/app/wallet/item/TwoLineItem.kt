package app.wallet.item

import app.list.ListItem

/** A row of a title above its value. */
data class TwoLineItem(val title: String, val value: String) : ListItem()
