package events

import metrics.Analytics

/** Logs the settings screen's analytics events through [analytics]. */
class AnalyticsLogger(val analytics: Analytics)
