package app.state

/** What the user picked in a list: [value], null while nothing is picked. */
class Selection(val value: Any?)
