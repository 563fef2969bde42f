package app.ui.spans

/** Where a clickable drawable is placed in a text: after its last character. */
enum class DrawablePosition {
    TO_END
}
