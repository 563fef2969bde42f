package app.assetdetail

import app.events2.ScreenEvent

/** An asset action failed for [kind]. */
data class ErrorActionEvent(val kind: ErrorKind) : ScreenEvent()
