package app.overrides

/** The address a transaction was set to come from instead of the wallet's own, or null for none. */
data class OverrideAddress(val address: String?)
