package app.alerts

/**
 * How the app is unlocked: a PIN of 4 or 6 digits, or a password of [min]..[max] characters.
 * [id] is the value kept in the "lock_option" preference; the declaration order is the position a
 * lock-option screen argument selects.
 */
enum class LockOption(val id: Int, val min: Int, val max: Int) {
    PIN_4(1, 4, 4),
    PIN_6(2, 6, 6),
    PASS(3, 6, 32);

    /** The longest input the option accepts. */
    val maxLength: Int
        get() = max

    companion object {
        @JvmField
        val byId: Map<Int, LockOption> = entries.associateBy { it.id }
    }
}
