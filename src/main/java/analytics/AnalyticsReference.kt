/*
 * Wraps one Analytics instance in a read-only property and adds nothing.
 */
package analytics

import metrics.Analytics

class AnalyticsReference(val analytics: Analytics)
