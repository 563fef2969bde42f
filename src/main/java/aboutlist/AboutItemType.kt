package aboutlist

/** The row kinds of the about screen: the same enum as the adapter's [app.about.ui.ItemType]. */
typealias AboutItemType = app.about.ui.ItemType
