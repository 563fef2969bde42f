package common

/** A snapshot of whether an item (a wallet) is shown or [hidden] from the lists. */
class VisibilityState(val hidden: Boolean)
