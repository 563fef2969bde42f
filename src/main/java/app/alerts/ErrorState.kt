package app.alerts

/** An error a screen shows: its [message], and whether the error's action area is shown with it. */
data class ErrorState(
    val message: String,
    val isActionVisible: Boolean
)
