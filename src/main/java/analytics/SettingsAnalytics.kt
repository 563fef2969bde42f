package analytics

import app.analytics.AnalyticsTracker

/** The settings screens' analytics: the events they send go through [analytics]. */
class SettingsAnalytics(val analytics: AnalyticsTracker)
