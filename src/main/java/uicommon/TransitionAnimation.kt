package uicommon

/** How a new screen comes in: sliding from the right (back: the reverse), or at once. */
enum class TransitionAnimation {
    SLIDE,
    NONE
}
