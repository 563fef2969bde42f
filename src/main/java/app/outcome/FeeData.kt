package app.outcome

/** A row of the fee screen's list, as its view model emits it. */
typealias FeeData = app.feeitems.FeeListItem
