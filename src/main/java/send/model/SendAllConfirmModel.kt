package send.model

import app.alerts.Fee
import common.EventWrapper

/** A request to send a whole balance: the [fee] taken (empty while none is chosen) and whether the user has confirmed it. */
data class SendAllConfirmModel(val fee: EventWrapper<Fee>, val isConfirmed: Boolean)
