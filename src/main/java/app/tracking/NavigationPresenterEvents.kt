package app.tracking

import app.analytics.AnalyticsTracker

/** Where the bottom navigation reports its taps: [analytics]. */
class NavigationPresenterEvents(val analytics: AnalyticsTracker)
