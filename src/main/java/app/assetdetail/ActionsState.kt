package app.assetdetail

/** Which of the screen's action buttons are enabled. */
data class ActionsState(val send: Boolean, val receive: Boolean, val swap: Boolean)
