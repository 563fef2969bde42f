package level

/**
 * How urgent an in-app popup is. A popup shows only when its [kind] is at least the one on screen
 * (ACTION popups always show).
 */
enum class PopupLevel(val kind: Int) {
    LOW(0),
    MIDDLE(1),
    HIGH(2),
    ACTION(3)
}
