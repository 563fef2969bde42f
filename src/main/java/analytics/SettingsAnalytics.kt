package analytics

import app.analytics.AnalyticsTracker

/** The settings screen's analytics: the events it sends go through [tracker]. */
class SettingsAnalytics(val tracker: AnalyticsTracker)
