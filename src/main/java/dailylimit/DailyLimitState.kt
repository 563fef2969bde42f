package dailylimit

import app.alerts.DailyLimit

/** The send daily limit as the settings screen shows it: whether one is set, and which. */
data class DailyLimitState(val isSet: Boolean, val limit: DailyLimit? = null)
