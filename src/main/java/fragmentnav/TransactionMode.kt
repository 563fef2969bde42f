package fragmentnav

/** Whether a new screen replaces the one in its container or is added over it. */
enum class TransactionMode {
    REPLACE,
    ADD
}
