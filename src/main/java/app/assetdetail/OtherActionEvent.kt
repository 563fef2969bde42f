package app.assetdetail

import app.events2.ScreenEvent

/** An asset action the screen does not handle, for [kind]. */
data class OtherActionEvent(val kind: OtherKind) : ScreenEvent()
