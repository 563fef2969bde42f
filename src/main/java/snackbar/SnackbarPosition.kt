package snackbar

/** Where on the screen a system message's snackbar appears. */
enum class SnackbarPosition {
    TOP,
    MIDDLE,
    BOTTOM
}
