package domain

import app.analytics.AnalyticsTracker

/** Where a screen's navigator sends its analytics events. */
class AnalyticsSink(val client: AnalyticsTracker)
