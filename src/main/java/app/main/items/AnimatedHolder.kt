package app.main.items

/** The row holder whose root the main screen's row animations fade and scale. */
typealias AnimatedHolder = AnimatedItemHolder
