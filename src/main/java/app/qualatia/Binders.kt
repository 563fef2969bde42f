package app.qualatia

/** The e-mail field's text changed. */
typealias PrimaryNameBinder = (String) -> Unit

/** The password field's text changed. */
typealias SecondaryNameBinder = (String) -> Unit

/** The password was switched to shown (true) or hidden. */
typealias FlagBinder = (Boolean) -> Unit

/** The terms link was tapped; it gives the link's tag (the terms' address). */
typealias NoteBinder = (String) -> Unit
