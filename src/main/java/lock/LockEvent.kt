package lock

/** What happens to the app lock: the app went out of sight, the PIN screen locked it, the PIN unlocked it. */
enum class LockEvent {
    AppHidden,
    Locked,
    Unlocked
}
