/*
 * Holds a short name and a network name as an immutable value that compares by both fields.
 */
package app.listeners

data class TopUpBalanceInfo(val shortName: String, val networkName: String)
