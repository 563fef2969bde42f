package limitsscreen

/**
 * Whether the set-limits dialog sets a first limit ([Creation], from the statistics screen) or
 * changes the one there is ([Change], from the settings). It travels as its ordinal.
 */
enum class SetLimitsScreenType {
    Creation,
    Change
}
