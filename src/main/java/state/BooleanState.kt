package state

/** A yes/no answer the settings give, such as whether the wallet's phrase is backed up. */
data class BooleanState(val value: Boolean)
